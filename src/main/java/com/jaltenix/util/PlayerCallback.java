/*
 * Callback contract through which a streaming player reports a stream's total length, its download
 * progress and status messages.
 */
package com.jaltenix.util;

/**
 * Told by tyStreamingMediaPlayer about a network stream: its length, the bytes read so far and a
 * buffering message.
 */
public interface PlayerCallback {
	void onContentLength(long length);

	void onBytesRead(long bytesRead);

	void onMessage(String message);
}

/*
 * A callback, with no arguments, for when a track has played to its end.
 */
package com.jaltenix.util;

/**
 * Told by tyStreamingMediaPlayer when the whole track has been played.
 */
public interface CompletionCallback {
	void onComplete();
}

/*
 * Single callback that a streaming player fires once a track is prepared and playing.
 */
package com.jaltenix.util;

/**
 * Told by tyStreamingMediaPlayer when a track is prepared and has started.
 */
public interface StateListener {
	void onReady();
}

/*
 * Runnable run on the download thread. It sets the player's shared download and buffering flags,
 * stamps the time buffering began, then downloads the player's current uri on this same thread.
 */
package com.jaltenix.util;

/**
 * Body of the download thread: marks the stream as buffering, notes when buffering began and
 * downloads the current uri.
 */
final class PreloadTask implements Runnable {
	final tyStreamingMediaPlayer streamingPlayer;

	PreloadTask(tyStreamingMediaPlayer streamingPlayer) {
		this.streamingPlayer = streamingPlayer;
	}

	public final void run() {
		streamingPlayer.keepDownloading = true;
		streamingPlayer.bufferPending = true;
		streamingPlayer.bufferingStartTime = System.currentTimeMillis();
		streamingPlayer.downloadAudioIncrement(streamingPlayer.uri);
	}

}

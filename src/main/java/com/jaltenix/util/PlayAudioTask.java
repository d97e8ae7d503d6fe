/*
 * Starts playback of one file through tyStreamingMediaPlayer. Any exception stops the player and,
 * if an errorListener is set, shows a fixed network-error message.
 */
package com.jaltenix.util;

/**
 * Plays the first buffered segment file.
 */
final class PlayAudioTask implements Runnable {
	final tyStreamingMediaPlayer streamingPlayer;
	private final String path;

	PlayAudioTask(tyStreamingMediaPlayer streamingPlayer, String path) {
		this.streamingPlayer = streamingPlayer;
		this.path = path;
	}

	public final void run() {
		try {
			streamingPlayer.playSegment(path);
		} catch (Exception exception) {
			exception.printStackTrace();
			streamingPlayer.stop();
			if (streamingPlayer.errorListener != null)
				streamingPlayer.errorListener.showError("网络异常，请重新播放！");
		}
	}

}

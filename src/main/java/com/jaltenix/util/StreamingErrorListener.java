/*
 * Logs MediaPlayer errors and releases the streaming player's current player. Returning true marks
 * the error as handled, so MediaPlayer does not also call the completion listener.
 */
package com.jaltenix.util;

import android.media.MediaPlayer;

final class StreamingErrorListener implements MediaPlayer.OnErrorListener {
	final tyStreamingMediaPlayer streamingPlayer;

	StreamingErrorListener(
			tyStreamingMediaPlayer streamingmediaplayer) {
		streamingPlayer = streamingmediaplayer;
		
	}

	public final boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		LogUtil.debug("tyStreamingMediaPlayer", "报错了 what=" + what + "&extra="
				+ extra);
		if (streamingPlayer.player != null)
			streamingPlayer.player.release();
		return true;
	}

}

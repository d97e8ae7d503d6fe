/*
 * When a segment's MediaPlayer is prepared, adds its duration to the running total, starts
 * playback at once and notifies preparedListener if one is set.
 */
package com.jaltenix.util;

import android.media.MediaPlayer;

final class StreamingPreparedListener implements MediaPlayer.OnPreparedListener {
	final tyStreamingMediaPlayer streamingPlayer;

	StreamingPreparedListener(
			tyStreamingMediaPlayer streamingmediaplayer) {
		streamingPlayer = streamingmediaplayer;
		
	}

	public final void onPrepared(MediaPlayer mediaplayer) {
		// duration sums across segments, e.g. 30000 and 28000 ms become 58000 once both are
		// prepared; getDuration returns -1 when the length is unknown.
		streamingPlayer.duration += mediaplayer.getDuration();
		LogUtil.debug("tyStreamingMediaPlayer", "onPrepared=>Duration:"
				+ streamingPlayer.duration);
		mediaplayer.start();
		if (streamingPlayer.preparedListener != null)
			streamingPlayer.preparedListener.onReady();
	}

}

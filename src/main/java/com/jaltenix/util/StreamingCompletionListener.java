/*
 * Advances a segmented stream each time one MediaPlayer finishes. For non-local playback it adds
 * the finished position to positionBase, releases the player, drops the head of segmentFiles and
 * plays the next segment. When no segment remains, or playback is local, the completion listener
 * fires. Any exception stops the player and reports a network error instead.
 */
package com.jaltenix.util;

import android.media.MediaPlayer;

final class StreamingCompletionListener implements MediaPlayer.OnCompletionListener {
	final tyStreamingMediaPlayer streamingPlayer;

	StreamingCompletionListener(tyStreamingMediaPlayer streamingPlayer) {
		this.streamingPlayer = streamingPlayer;
	}

	public final void onCompletion(MediaPlayer mediaplayer) {
		try {
			if (!streamingPlayer.isLocal) {
				// positionBase accumulates played time across segments, e.g. segments ending at
				// 30000 and 28000 ms give 58000.
				if (mediaplayer.getCurrentPosition() > 0)
					streamingPlayer.positionBase += mediaplayer.getCurrentPosition();
				mediaplayer.stop();
				mediaplayer.reset();
				mediaplayer.release();
				streamingPlayer.onSegmentFinished();
				// Index 0 is the segment that just finished, so after removal the next one is at
				// index 0.
				streamingPlayer.segmentFiles.remove(0);
				if (streamingPlayer.segmentFiles.size() > 0) {
					String s = (String) streamingPlayer.segmentFiles.get(0);
					LogUtil.debug("tyStreamingMediaPlayer", "还得继续播放"
							+ s);
					streamingPlayer.playSegment(s);
					// Returning here keeps the final completion callback from firing mid-stream.
					return;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			streamingPlayer.stop();
			if (streamingPlayer.errorListener != null)
				streamingPlayer.errorListener.showError("网络异常，请重新播放！");
			return;
		}
		if (streamingPlayer.completionListener != null) {
			LogUtil.debug("tyStreamingMediaPlayer",
					"OnCompletionListener=>所有文件块都播放完毕！");
			streamingPlayer.completionListener.onComplete();
		}
	}

}

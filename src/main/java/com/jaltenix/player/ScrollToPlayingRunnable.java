package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

/**
 * Selects the row at playingIndex, read when the runnable runs, not when it was posted.
 */
final class ScrollToPlayingRunnable implements Runnable {
       final PlayListUpdateHandler handler;
        @Override
        public final void run() {
            handler.playlistView.dropList.setSelection(handler.playlistView.playingIndex);
            LogUtil.debug("lzq", "onPlayStateChange postDelayed");
        }

		ScrollToPlayingRunnable(PlayListUpdateHandler playlistUpdateHandler) {
			this.handler=playlistUpdateHandler;
		}

    }

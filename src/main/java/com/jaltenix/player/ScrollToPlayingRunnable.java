package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

/**
 * Selects the row at pageIndex, read when the runnable runs, not when it was posted.
 */
final class ScrollToPlayingRunnable implements Runnable {
       final PlayListUpdateHandler handler;
        @Override
        public final void run() {
            handler.playlistView.dropList.setSelection(handler.playlistView.pageIndex);
            LogUtil.debug("lzq", "onPlayStateChange postDelayed");
        }

		ScrollToPlayingRunnable(PlayListUpdateHandler playlistUpdateHandler) {
			this.handler=playlistUpdateHandler;
		}

    }

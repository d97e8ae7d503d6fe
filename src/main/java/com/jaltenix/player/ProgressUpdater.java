/*
 * Refreshes the landscape lyric and reschedules itself 200 ms later; the chain ends once
 * playService is null or the callbacks are removed.
 */
package com.jaltenix.player;

final class ProgressUpdater implements Runnable {

	final LandscapePlayerView landscapeView;

	ProgressUpdater(LandscapePlayerView landscapeView) {
		this.landscapeView = landscapeView;
	}

	@Override
	public final void run() {
		if (landscapeView.playService != null) {
			landscapeView.refreshLyric();
				landscapeView.uiHandler.postDelayed(
						landscapeView.lyricRefreshRunnable, 200);
		}
	}

}

package com.jaltenix.player;

final class SelectionRefreshRunnable implements Runnable {
	final PlaylistItemActionListener page;
	SelectionRefreshRunnable(PlaylistItemActionListener page) {
		this.page = page;
	}

	/**
	 * Moves the list to the row index held in playingRow. This needs the fragment's list view
	 * to exist when it runs.
	 */
	public final void run() {

		this.page.handler.owner.normalListView.setSelection(this.page.handler.owner.playingRow);

	}
}

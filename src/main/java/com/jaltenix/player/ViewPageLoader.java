/*
 * Runnable that posts message 1 to the page's viewHandler, which ViewPageHandler turns into a
 * ready signal.
 */
package com.jaltenix.player;

public final class ViewPageLoader implements Runnable {
	final OnlineViewPage search;

	public ViewPageLoader(OnlineViewPage paramSearch) {
		this.search = paramSearch;
	}

	@Override
	public final void run() {
		this.search.viewHandler.sendEmptyMessage(1);
	}
}

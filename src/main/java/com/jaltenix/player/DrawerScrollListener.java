/*
 * Drawer scroll callbacks that do nothing; neither one reads the stored MainView.
 */
package com.jaltenix.player;

final class DrawerScrollListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerScrollListener {
	final MainView view;

	public void onScrollEnded() {
	}

	public void onScrollStarted() {
	}

	DrawerScrollListener(MainView mainView) {
		view = mainView;
	}
}

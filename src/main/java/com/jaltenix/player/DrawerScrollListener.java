package com.jaltenix.player;

/**
 * Scroll start and end need no handling; the methods exist only to satisfy the interface.
 */
final class DrawerScrollListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerScrollListener {
	final MainView this$0;

	public void onScrollEnded() {
	}

	public void onScrollStarted() {
	}

	DrawerScrollListener(MainView mainView) {
		this$0 = mainView;
	}
}

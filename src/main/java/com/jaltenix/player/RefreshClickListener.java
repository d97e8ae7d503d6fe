package com.jaltenix.player;

import android.view.View;

/**
 * Delegates to the static MainView.playNext; the clicked view is not used.
 */
final class RefreshClickListener implements View.OnClickListener {
	final MainView view;

	RefreshClickListener(MainView mainView) {
		this.view = mainView;
	}

	@Override
	public final void onClick(View paramView) {
		MainView.playNext();
	}
}

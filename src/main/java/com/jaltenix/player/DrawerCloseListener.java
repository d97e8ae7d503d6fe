/*
 * Reacts to the drawer closing: clears MainView.drawerOpen, gives the handle its closed look,
 * stops the open-panel text flipping, starts the down-panel text flipping and forces portrait
 * orientation.
 */
package com.jaltenix.player;

import android.content.pm.ActivityInfo;

import com.jaltenix.util.LogUtil;

final class DrawerCloseListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerCloseListener {
	final MainView view;

	public void onDrawerClosed() {
		LogUtil.debug("run", " set sucess imageresoure!");
		view.drawerOpen = false;
		view.drawerDownHand.switchToClosed();
		view.drawerDownHand.getPanelOpenText().stopFlipping();
		view.drawerDownHand.getPanelDownText().startFlipping();
		view.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	DrawerCloseListener(MainView mainView) {
		view = mainView;
	}
}

package com.jaltenix.player;

import android.content.pm.ActivityInfo;

import com.jaltenix.util.LogUtil;

final class DrawerCloseListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerCloseListener {
	final MainView this$0;

	/**
	 * Reverses the flipper swap done on open. Closing the drawer also locks the activity to
	 * portrait.
	 */
	public void onDrawerClosed() {
		LogUtil.debug("run", " set sucess imageresoure!");
		this$0.bool = false;
		this$0.drawerDownHand.switchToClosed();
		this$0.drawerDownHand.getPanelOpenText().stopFlipping();
		this$0.drawerDownHand.getPanelDownText().startFlipping();
		this$0.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	DrawerCloseListener(MainView mainView) {
		this$0 = mainView;
	}
}

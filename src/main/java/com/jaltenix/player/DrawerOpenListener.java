package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;

import com.jaltenix.util.LogUtil;

final class DrawerOpenListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerOpenListener {
	final MainView this$0;

	/**
	 * Switches the drawer handle to its open look and swaps which text flipper animates.
	 */
	public void onDrawerOpened() {
		LogUtil.debug("run", " set sucess imageresoure!");
		this$0.bool = true;
		this$0.drawerDownHand.switchToOpened();
		this$0.drawerDownHand.getPanelDownText().stopFlipping();
		this$0.drawerDownHand.getPanelOpenText().startFlipping();
		LogUtil.debug("tag",
				"mDrawer slidingflingScrollViewer.getCurrentViewTag()"
						+ this$0.slidingViewer.getCurrentViewTag());
		try {
			// hasRemoteTrack is true only for a non-null title other than "data". On
			// RemoteException it keeps its previous value.
			if ((MainView.playService.getLyricPath() != null)
					&& (!MainView.playService.getLyricPath().equals("data"))) {
				this$0.hasRemoteTrack = true;
			} else {
				this$0.hasRemoteTrack = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (this$0.attentionFrame.getVisibility() == View.VISIBLE) {
			this$0.attentionFrame.setVisibility(View.GONE);
		}
	}

	DrawerOpenListener(MainView mainView) {
		this$0 = mainView;
	}
}

/*
 * Reacts to the drawer opening, in the reverse of the close listener: it sets MainView.drawerOpen,
 * gives the handle its opened look and swaps which text flips. It then sets MainView.hasLyric from
 * the play service's lyric path and hides the attention frame.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;

import com.jaltenix.util.LogUtil;

final class DrawerOpenListener implements
		com.jaltenix.ui.LDrawerView.OnDrawerOpenListener {
	final MainView view;

	public void onDrawerOpened() {
		LogUtil.debug("run", " set sucess imageresoure!");
		view.drawerOpen = true;
		view.drawerDownHand.switchToOpened();
		view.drawerDownHand.getPanelDownText().stopFlipping();
		view.drawerDownHand.getPanelOpenText().startFlipping();
		LogUtil.debug("tag",
				"mDrawer slidingflingScrollViewer.getCurrentViewTag()"
						+ view.slidingViewer.getCurrentViewTag());
		try {
			// hasLyric is true only for a non-null title other than "data". On
			// RemoteException it keeps its previous value.
			if ((MainView.playService.getLyricPath() != null)
					&& (!MainView.playService.getLyricPath().equals("data"))) {
				view.hasLyric = true;
			} else {
				view.hasLyric = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only a VISIBLE frame is changed; an INVISIBLE one stays as it is.
		if (view.attentionFrame.getVisibility() == View.VISIBLE) {
			view.attentionFrame.setVisibility(View.GONE);
		}
	}

	DrawerOpenListener(MainView mainView) {
		view = mainView;
	}
}

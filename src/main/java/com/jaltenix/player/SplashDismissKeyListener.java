/*
 * Back-key handler for the wifi warning dialog. On a back press (ACTION_DOWN, KEYCODE_BACK), it
 * dismisses the dialog if present and sends 4 to navigationHandler. Returns false.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SplashDismissKeyListener implements
		DialogInterface.OnKeyListener {
	final Splash splash;

	SplashDismissKeyListener(Splash splash) {
		this.splash = splash;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == 0 && keyCode == 4) {
			if (splash.wifiWarningDialog != null)
				splash.wifiWarningDialog.dismiss();
			splash.navigationHandler.sendEmptyMessage(4);
		}
		return false;
	}

}

/*
 * Back-key handler for the disclaimer dialog. On a back press (ACTION_DOWN, KEYCODE_BACK), it
 * dismisses the dialog if present, reruns checkFirstRun and sends 1 to navigationHandler.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RetryKeyListener implements
		DialogInterface.OnKeyListener {
	final Splash splash;

	RetryKeyListener(Splash splash) {
		this.splash = splash;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (event.getAction() == 0 && keyCode == 4) {
			if (splash.disclaimerDialog != null)
				splash.disclaimerDialog.dismiss();
			splash.checkFirstRun();
			splash.navigationHandler.sendEmptyMessage(1);
		}
		return false;
	}
}

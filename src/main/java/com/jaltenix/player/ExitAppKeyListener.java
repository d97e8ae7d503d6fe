/*
 * Back-key handler for the exit dialog. On a back press (action 0 is ACTION_DOWN, key 4 is
 * KEYCODE_BACK), it dismisses the stored dialog and exits the process.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitAppKeyListener implements
		DialogInterface.OnKeyListener {
	final Splash splash;
	private final AlertDialog dialog;

	ExitAppKeyListener(Splash splash, AlertDialog dialog) {
		this.splash = splash;
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (event.getAction() == 0 && keyCode == 4) {
			this.dialog.dismiss();
			System.exit(0);
		}
		return false;
	}

}

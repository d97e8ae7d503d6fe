/*
 * Button handler of the wifi warning dialog. It dismisses the dialog and sends 4 to
 * navigationHandler.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class SplashDismissClickListener implements
		DialogInterface.OnClickListener {
	final Splash splash;

	SplashDismissClickListener(Splash splash) {
		this.splash = splash;
	}

	public void onClick(DialogInterface dialog, int arg1) {
		splash.wifiWarningDialog.dismiss();
		splash.navigationHandler.sendEmptyMessage(4);
	}
}

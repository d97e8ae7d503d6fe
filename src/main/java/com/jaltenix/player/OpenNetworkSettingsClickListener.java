/*
 * Opens the system wireless settings screen through the android.settings.WIRELESS_SETTINGS intent
 * action. The splash activity itself keeps running.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenNetworkSettingsClickListener implements
		DialogInterface.OnClickListener {
	final Splash splash;

	OpenNetworkSettingsClickListener(Splash splash) {
		this.splash = splash;
	}

	public final void onClick(DialogInterface dialog, int which) {
		splash.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}
}

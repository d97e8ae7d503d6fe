/*
 * Retries the splash start: it runs checkFirstRun again, then sends 1 to navigationHandler.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class RetryClickListener3 implements
		DialogInterface.OnClickListener {
	final Splash splash;

	RetryClickListener3(Splash splash) {
		this.splash = splash;
	}

	public final void onClick(DialogInterface dialog, int which) {
		splash.checkFirstRun();
		splash.navigationHandler.sendEmptyMessage(1);
	}

}

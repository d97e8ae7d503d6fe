/*
 * Ends the whole process with System.exit(0), whichever dialog button this listener is set on.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class ExitAppClickListener implements
		DialogInterface.OnClickListener {
	final Splash splash;

	ExitAppClickListener(Splash splash) {
		this.splash = splash;
	}

	public final void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}

/*
 * Ends the app by killing its own process through Process.killProcess on myPid, whichever button
 * it is set on.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.Process;

final class KillProcessClickListener implements
		DialogInterface.OnClickListener {
	final Splash splash;

	KillProcessClickListener(Splash splash) {
		this.splash = splash;
	}

	public void onClick(DialogInterface dialog, int which) {
		Process.killProcess(Process.myPid());
	}
}

/*
 * Button handler of the no-network dialog. It shows a long toast that some features may be
 * limited, then sends 4 to navigationHandler.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

final class NoNetworkToastClickListener implements
		DialogInterface.OnClickListener {
	final Splash splash;

	NoNetworkToastClickListener(Splash splash) {
		this.splash = splash;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		Toast.makeText(splash, "没有网络部分功能可能受限", Toast.LENGTH_LONG).show();
		splash.navigationHandler.sendEmptyMessage(4);
	}
}

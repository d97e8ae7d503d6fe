/*
 * Back-key handler for the no-network dialog. On a back press (ACTION_DOWN, KEYCODE_BACK), it
 * dismisses the dialog if present, shows a long toast and sends 4 to navigationHandler. Returns
 * false.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

final class NoNetworkKeyListener implements
		DialogInterface.OnKeyListener {
	final Splash splash;

	NoNetworkKeyListener(Splash splash) {
		this.splash = splash;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (event.getAction() == 0 && keyCode == 4) {
			if (splash.networkErrorDialog != null)
				splash.networkErrorDialog.dismiss();
			Toast.makeText(splash, "没有网络部分功能可能受限", Toast.LENGTH_LONG).show();
			splash.navigationHandler.sendEmptyMessage(4);
		}
		return false;
	}
}

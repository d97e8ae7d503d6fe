/*
 * On what 1, starts MainView and finishes the splash activity, so Back does not return to it.
 * Other codes go to the base Handler.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final Splash splash;
	SplashHandler(Splash splash) {
		this.splash = splash;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent();
			intent.setClass(splash, MainView.class);
			splash.startActivity(intent);
			splash.finish();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}

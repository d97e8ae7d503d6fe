/*
 * Dispatches splash steps by code: 1 checks the network, 2 the SD card and 3 the disclaimer. Code
 * 4 posts delayedRunnable after 4000 ms. Other codes do nothing here.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class SplashMessageHandler extends Handler {

	final Splash splash;
	SplashMessageHandler(Splash splash) {
		this.splash = splash;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Splash.checkNetwork(splash);
			break;
		case 2:
			Splash.checkSdCard(splash);
			break;
		case 3:
			Splash.checkDisclaimer(splash);
			break;
		case 4:
			splash.messageHandler.postDelayed(splash.delayedRunnable, 4000);
			break;
		}
		super.handleMessage(msg);
	}
}

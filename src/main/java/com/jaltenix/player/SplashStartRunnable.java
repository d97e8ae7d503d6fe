/*
 * Posts a message with what 1 to splash.messageHandler when run.
 */
package com.jaltenix.player;

import android.os.Message;

final class SplashStartRunnable implements Runnable {
	final Splash splash;
	SplashStartRunnable(Splash splash) {
		this.splash = splash;
	}

	public final void run() {
		    Message message = new Message();
			message.what = 1;
			splash.messageHandler.sendMessage(message);
	}
}

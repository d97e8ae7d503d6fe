/*
 * Handler bound to OnlineMusicView whose handleMessage ignores every message, so anything posted
 * to it has no effect.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class IdleHandler extends Handler {
	final OnlineMusicView host;

	IdleHandler(OnlineMusicView paramMainView) {
		this.host = paramMainView;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
	}
}

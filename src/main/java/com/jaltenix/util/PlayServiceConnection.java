/*
 * Publishes the bound play service through HeadSetControlReceiver's static playService field,
 * setting it from the binder on connect and clearing it on disconnect. Code that reads that field
 * therefore has to expect null.
 */
package com.jaltenix.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jaltenix.service.IPlayService;

final class PlayServiceConnection implements ServiceConnection {
	PlayServiceConnection(HeadSetControlReceiver receiver) {
		this.receiver = receiver;
	}
	final HeadSetControlReceiver receiver;

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		// Stored in a static so every receiver instance sees the connected service.
		HeadSetControlReceiver.playService = IPlayService.Stub.asInterface(binder);
		LogUtil.debug("HeadSetControlReceiver", "onServiceConnected");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Cleared so the next broadcast to the receiver binds again.
		HeadSetControlReceiver.playService = null;
	}
}

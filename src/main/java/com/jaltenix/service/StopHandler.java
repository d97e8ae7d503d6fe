/*
 * When playback completes, it resets the player to state 102, clears streamLength and the
 * notification, moves on with playNext and broadcasts the app-widget action.
 */
package com.jaltenix.service;

import android.content.Intent;

import com.jaltenix.util.CompletionCallback;

final class StopHandler implements CompletionCallback {

	final tyPlayerService service;

	StopHandler(tyPlayerService s) {
		service = s;
	}

	@Override
	public final void onComplete() {
		service.mediaPlayer.stop();
		service.setPlayState(102);
		service.streamLength = 0L;
		service.cancelNotification();
		service.playNext();
		Intent intent = new Intent("com.jaltenix.appwidget.appwidget.action");
		service.sendBroadcast(intent);
	}
}

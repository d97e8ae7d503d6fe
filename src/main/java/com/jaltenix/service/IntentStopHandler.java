/*
 * When playback completes, it resets the player to state 102, clears streamLength and the
 * notification, starts playback from the Intent captured at construction rather than calling
 * playNext, and broadcasts the app-widget action.
 */
package com.jaltenix.service;

import android.content.Intent;

import com.jaltenix.util.CompletionCallback;

final class IntentStopHandler implements CompletionCallback {

	final tyPlayerService service;
	private final Intent intent;

	IntentStopHandler(tyPlayerService s, Intent intent1) {
		service = s;
		intent = intent1;
	}

	@Override
	public final void onComplete() {
		service.mediaPlayer.stop();
		service.setPlayState(102);
		service.streamLength = 0L;
		service.cancelNotification();
		// This call uses the stored field, because the local declared next does not yet exist.
		service.startPlayback(intent);
		Intent intent = new Intent("com.jaltenix.appwidget.appwidget.action");
		service.sendBroadcast(intent);
	}
}

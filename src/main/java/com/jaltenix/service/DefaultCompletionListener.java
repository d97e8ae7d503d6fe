package com.jaltenix.service;

import android.content.Intent;

import com.jaltenix.util.CompletionCallback;

final class DefaultCompletionListener implements CompletionCallback {
	final tyPlayerService service;

	DefaultCompletionListener(tyPlayerService service) {
		this.service = service;
	}

	public final void onComplete() {

		// At track end the player stops, the state becomes 102 and the saved position returns to 0.
		this.service.mediaPlayer.stop();
		this.service.setPlayState(102);
		this.service.streamLength = 0L;
		// Notifies receivers of the widget action.
		Intent intent = new Intent("com.jaltenix.appwidget.appwidget.action");
		this.service.sendBroadcast(intent);
	}
}

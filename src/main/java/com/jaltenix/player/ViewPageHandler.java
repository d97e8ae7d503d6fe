/*
 * Answers any message, whatever its what value, by sending message 1 to the page's resultHandler.
 * The message carries an Intent with ViewerId 1 and the page title as viewIdentityId.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class ViewPageHandler extends Handler {
	final OnlineViewPage search;

	ViewPageHandler(OnlineViewPage a) {
		this.search = a;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		Intent localIntent = new Intent();
		localIntent.putExtra("ViewerId", 1);
		localIntent.putExtra("viewIdentityId", search.title);
		Message localMessage = search.resultHandler.obtainMessage();
		localMessage.what = 1;
		localMessage.obj = localIntent;
		search.resultHandler.sendMessage(localMessage);
	}
}

/*
 * Handles taps on a category list's back button and title. It posts message 2, carrying an Intent
 * with a single "lyl" extra, to the host handler, and marks the list so that its next refresh()
 * loads the categories again.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;

final class CateClickListener implements View.OnClickListener {
	private final CateListView owner;

	CateClickListener(CateListView view) {
		owner = view;
	}

	@Override
	public final void onClick(View v) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 2;
		Intent intent = new Intent();
		intent.putExtra("lyl", "lyl");
		msg.obj = intent;
		owner.handler.sendMessage(msg);
		owner.needsReload = true;
	}
}

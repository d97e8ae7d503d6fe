/*
 * Click handler that posts message 2 to the page's callbackHandler, with an Intent holding one
 * string extra as msg.obj.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;

final class PlayMessageListener implements View.OnClickListener {
	final AudioListPage fragment;

	PlayMessageListener(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(View v) {
		Message msg = fragment.callbackHandler.obtainMessage();
		msg.what = 2;
		Intent it = new Intent();
		it.putExtra("lyl", "lyl");
		msg.obj = it;
		fragment.callbackHandler.sendMessage(msg);
	}
}

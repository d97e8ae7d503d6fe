/*
 * Shows the page's share progress dialog on what 0 and dismisses it on what 1. Any other code is
 * ignored.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class MusicListHandler extends Handler {
	final AudioListPage fragment;

	MusicListHandler(AudioListPage fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message message) {
		if (message.what == 0)
			fragment.shareProgressDialog.show();
		else if (message.what == 1)
			fragment.shareProgressDialog.dismiss();
	}
}

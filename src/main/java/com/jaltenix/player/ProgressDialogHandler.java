/*
 * Lets other code toggle owner.loadingDialog through messages: message 0 shows it, message 1
 * dismisses it, and any other code is ignored.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

/**
 * 进度对话框Handler类
 */
final class ProgressDialogHandler extends Handler {

	final OnlineSearchView owner;

	ProgressDialogHandler(OnlineSearchView hm) {
		super();
		owner = hm;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.loadingDialog.show();
		} else if (msg.what == 1) {
			owner.loadingDialog.dismiss();
		}

	}
}

/*
 * Handler that closes LyricPanel's lyric download dialog on message 1 and ignores every other
 * code.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class LyricDismissHandler extends Handler {
	final LyricPanel panel;

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			panel.downloadDialog.dismiss();
			break;
		}
	}

	LyricDismissHandler(LyricPanel panel) {
		super();
		this.panel = panel;
	}
}

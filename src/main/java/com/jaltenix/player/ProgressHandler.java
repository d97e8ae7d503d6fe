/*
 * Half of the download-progress loop. Every message it receives reposts panel.progressRunnable
 * after 1000 ms.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

import com.jaltenix.util.LogUtil;

final class ProgressHandler extends Handler {
	final AudioListPanel panel;

	ProgressHandler(AudioListPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void handleMessage(Message message) {
		LogUtil.debug("run", "getDownloadPercent==>postDelayed go on");
		postDelayed(panel.progressRunnable, 1000L);
	}
}

/*
 * Copies download callback values into shared service fields: the status into startTimeMs, the
 * content length into streamLength and the bytes read into bytesDownloaded. Each message is
 * forwarded as play state 106 with its text under "msg".
 */
package com.jaltenix.service;

import android.os.Bundle;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.PlayerCallback;

final class DownloaderListener implements PlayerCallback {
	final tyPlayerService service;

	DownloaderListener(tyPlayerService service) {
		this.service = service;
	}

	public final void onStatusChanged(int status) {
		service.startTimeMs = status;

	}

	public final void onContentLength(long timeMs) {
		service.streamLength = timeMs;
	}

	public final void onMessage(String message) {
		LogUtil.debug("PLAYERSERVICE", "onBuffering====>" + message);
		Bundle localBundle = new Bundle();
		localBundle.putString("msg", message);
		service.broadcastPlayState(106, localBundle);
	}

	public final void onBytesRead(long paramLong) {
		this.service.bytesDownloaded = paramLong;
	}
}

/*
 * Main-thread handler that only logs the message code when a download thread reports that it was
 * interrupted; it changes no player state.
 */
package com.jaltenix.util;

import android.os.Handler;
import android.os.Message;

/**
 * Receives message 0 when a download thread has stopped on an interrupt. Only play() interrupts a
 * download, and it starts the next one itself, so nothing is restarted here.
 */
final class ThreadRestartHandler extends Handler {
	final tyStreamingMediaPlayer streamingPlayer;

	ThreadRestartHandler(tyStreamingMediaPlayer streamingPlayer) {
		this.streamingPlayer = streamingPlayer;
	}

	public final void handleMessage(Message msg) {
		LogUtil.debug("tyStreamingMediaPlayer", "下载线程已中断 what=" + msg.what);
	}

}

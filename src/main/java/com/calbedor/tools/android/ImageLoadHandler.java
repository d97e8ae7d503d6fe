/*
 * A Handler bound to one request that keeps the callback and url, so the loading side only has to
 * send a message whose obj is the result.
 */
package com.calbedor.tools.android;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the loaded drawable in msg.obj to the callback on the loader's thread.
 */
final class ImageLoadHandler extends Handler {
	final DrawableLoader loader;
	private final DrawableCallback callback;
	private final String url;

	ImageLoadHandler(DrawableLoader loader, DrawableCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.onLoaded(url, msg.obj);
	}
}

/*
 * Passes the drawable carried in a message's obj to the callback, together with the key given at
 * construction. This runs on the thread that owns the handler's looper.
 */
package com.jaltenix.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableHandler extends Handler
{
	final AsyncImageLoader loader;

	DrawableHandler(AsyncImageLoader loader, ImageLoadCallback callback, String key)
	{
		this.loader = loader;
		this.callback = callback;
		this.key = key;
	}

	private final ImageLoadCallback callback;
	private final String key;
	
	@Override
	public void handleMessage(Message msg)
	{
		callback.onImageLoaded((Drawable)msg.obj, key);
	} 
}

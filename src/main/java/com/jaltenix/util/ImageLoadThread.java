/*
 * Worker thread that loads one image through DrawableLoader and caches it in the
 * AsyncImageLoader's imageCache under its URL. It then posts the drawable to the given handler as
 * message 0.
 */
package com.jaltenix.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread{
	
	final AsyncImageLoader cache;
	private final String url;
	private final Handler handler;  
	
	ImageLoadThread(AsyncImageLoader asyncimageloader, String s, Handler handler1)
    {
        cache = asyncimageloader;
        url = s;
        handler = handler1;
    }
    
    public final void run()
    {
        super.run();
        Drawable drawable;
        SoftReference softreference;
        drawable = DrawableLoader.loadDrawable(url);
        // With a soft reference the garbage collector can reclaim cached images under memory
        // pressure, so readers of imageCache may find it cleared.
        softreference = new SoftReference(drawable);
        cache.imageCache.put(url, softreference);
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
      
        return; 
    }
}

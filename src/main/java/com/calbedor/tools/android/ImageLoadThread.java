/*
 * Loads one image off the calling thread. It builds a path from the owner's baseUrl followed by
 * the cache key, then fetches the drawable through ImageUtility. It stores the drawable in the
 * owner's cache wrapped in a SoftReference, and posts it to the handler as message what 0 with the
 * drawable as obj.
 */
package com.calbedor.tools.android;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

import unnamed.ImageUtility;

final class ImageLoadThread
  extends Thread
{
  private final String key;
  private final Handler handler;
  final DrawableLoader owner;
  private final String url;
  
  ImageLoadThread(DrawableLoader owner, String key, String url, Handler handler)
  {
    this.owner = owner;
    this.key = key;
    this.url = url;
    this.handler = handler;
  }
  
  @Override
  public final void run()
  {
    super.run();
    String path = new StringBuilder(String.valueOf(this.owner.baseUrl)).append(this.key).toString();
    Drawable drawable = ImageUtility.getDrawable(this.url, path);
    // The drawable is cached before the message is sent, so code run by the handler can already
    // see the entry.
    this.owner.imageCache.put(this.key, new SoftReference<Drawable>(drawable));
    Message message = this.handler.obtainMessage(0, drawable);
    this.handler.sendMessage(message);
  }
}

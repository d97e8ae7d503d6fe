/*
 * Returns a drawable from the inherited soft-reference cache while one is still held. Otherwise it
 * starts a background ImageLoadThread and returns null, and the result is delivered later through
 * an ImageLoadHandler built from the callback and url.
 */
package com.calbedor.tools.android;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

import unnamed.UrlHashUtil;

public final class DrawableLoader
  extends BaseImageCache
{
  String baseUrl = null;
  
  public DrawableLoader(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }
  
  public final Drawable getDrawable(String url, DrawableCallback callback)
  {
    String key = UrlHashUtil.hash(url);
    // The cache key is the hashed url. An entry whose referent has been cleared falls through to a
    // fresh load.
    if (this.imageCache.containsKey(key))
    {
      Drawable cached = (Drawable)((SoftReference)this.imageCache.get(key)).get();
      if (cached != null) {
        return cached;
      }
    }
    ImageLoadHandler handler = new ImageLoadHandler(this, callback, url);
    new ImageLoadThread(this, key, url, handler).start();
    return null;
  }
}

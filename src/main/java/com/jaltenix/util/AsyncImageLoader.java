/*
 * Memory-caches drawables by url through soft references, so the garbage collector may reclaim
 * them and a later call then loads them again.
 */
package com.jaltenix.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads images off the main thread and keeps them in a memory cache keyed by url.
 */
public final class AsyncImageLoader {

	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoader() {
	}

	/**
	 * Returns the cached drawable; otherwise starts a load and returns null, and the drawable
	 * reaches callback on this thread's looper later.
	 */
	public Drawable loadImage(String url, ImageLoadCallback callback) {
		// A key whose reference has been cleared falls through to a new load.
		if (imageCache.containsKey(url)) {
			Drawable cached = imageCache.get(url).get();
			if (cached != null) {
				return cached;
			}
		}
		// A second call for the same url before the first load finishes starts another thread.
		new ImageLoadThread(this, url, new DrawableHandler(this, callback, url)).start();
		return null;
	}
}

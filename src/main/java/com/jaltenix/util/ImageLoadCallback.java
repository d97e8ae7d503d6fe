/*
 * Receives a drawable, with the url it was loaded from, after an asynchronous load.
 */
package com.jaltenix.util;

import android.graphics.drawable.Drawable;

/**
 * Receives a drawable AsyncImageLoader finished loading, with the url it came from.
 */
public interface ImageLoadCallback {
	void onImageLoaded(Drawable drawable, String url);
}

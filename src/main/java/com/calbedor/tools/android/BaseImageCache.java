/*
 * Maps key strings to soft references, so the garbage collector may clear cached drawables when
 * memory runs low.
 */
package com.calbedor.tools.android;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Memory cache of loaded drawables, keyed by the hashed url.
 */
public class BaseImageCache {
	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
}

/*
 * A single callback whose drawable arrives as Object, so receivers cast it themselves.
 */
package com.calbedor.tools.android;

/**
 * Receives a drawable DrawableLoader finished loading (null when it failed), with its url.
 */
public interface DrawableCallback {
	void onLoaded(String url, Object drawable);
}

/*
 * Reads the screen's width and height in pixels and its density scale factor from the context's
 * current display metrics.
 */
package com.jaltenix.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public final class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}

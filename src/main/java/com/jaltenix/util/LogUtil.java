/*
 * Wraps android.util.Log so that nothing is logged unless the static enabled flag is set and the
 * message is non-null.
 */
package com.jaltenix.util;

import android.os.Environment;
import android.util.Log;

public final class LogUtil
{
	public static boolean enabled;
	/**
	 * Resolved once, when the class loads.
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	static {
		// Logging starts off; setting enabled elsewhere turns on all four levels at once.
		LogUtil.enabled = false;
	}
	
	public LogUtil() {
		super();
	}
	
	public static void debug(String tag, String message) {
		if (LogUtil.enabled && message != null) {
			Log.d(tag, message);
		}
	}
	
	public static void error(String tag, String message) {
		if (LogUtil.enabled && message != null) {
			Log.e(tag, message);
		}
	}
	
	public static void info(String tag, String message) {
		if (LogUtil.enabled && message != null) {
			Log.i(tag, message);
		}
	}
	
	public static void verbose(String tag, String message) {
		if (LogUtil.enabled && message != null) {
			Log.v(tag, message);
		}
	}
}

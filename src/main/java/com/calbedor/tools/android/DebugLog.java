/*
 * Passes szLabel as the Log.d tag and szTag as its message, but only while the static enabled flag
 * is true.
 */
package com.calbedor.tools.android;

import android.util.Log;

public final class DebugLog {
	public static boolean enabled = true;

	public static void log(String szLabel, String szTag) {
		if (DebugLog.enabled)
			Log.d(szLabel, szTag);
	}
}

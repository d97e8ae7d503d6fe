/*
 * Keeps a per-song, per-action counter in the private "actions" SharedPreferences file, raising it
 * by one on each call.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's actions on a song (by audio id and action) in the "actions" preferences.
 */
public final class ActionRecorder {

	public static void recordEvent(Context context, int audioId, int action) {
		SharedPreferences prefs = context.getSharedPreferences("actions", Context.MODE_PRIVATE);
		// For example, audio id 42 with action 3 uses key "42_3", and its first call stores 1.
		String key = audioId + "_" + action;
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}

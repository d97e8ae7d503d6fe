/*
 * Reads the remembered kind index from preferences. It falls back to 0, ringtone, when nothing has
 * been saved under LAST_KIND.
 */
package com.jaltenix.cut;

import android.content.SharedPreferences;

/**
 * The cutter's own preferences: the kind of file (0 ringtone, 1 notification, 2 alarm, 3 music)
 * chosen at the last save, offered first at the next one.
 */
public final class CutPrefs {
    public static final String LAST_KIND = "last_kind";

    public static int load(SharedPreferences prefs) {
        return prefs.getInt(LAST_KIND, 0);
    }
}

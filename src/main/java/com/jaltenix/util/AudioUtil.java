/*
 * Removes a song from a playlist through AudioDatabaseHelper.
 */
package com.jaltenix.util;

import android.content.Context;

import unnamed.AudioDatabaseHelper;

public final class AudioUtil {

	/**
	 * Takes the song out of the playlist. A song then left in no playlist is deleted from the
	 * library, with any album, artist or genre only it used.
	 */
	public static void deleteAudio(Context context, int audioId, int playlistId) {
		// A new helper is made on every call; all of the work is in deleteMapEntry.
		new AudioDatabaseHelper(context).deleteMapEntry(audioId, playlistId);
	}
}

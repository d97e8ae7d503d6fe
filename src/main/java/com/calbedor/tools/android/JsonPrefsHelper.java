/*
 * Stores and reads a JSONArray as its string form in a private SharedPreferences file, under the
 * caller's key prefixed with "json"; saveJsonArray writes synchronously through commit.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonPrefsHelper {
	public static JSONArray getJsonArray(Context context, String psPrefesName,
			String psPrefsKey) throws JSONException {
		SharedPreferences settings = context.getSharedPreferences(psPrefesName,
				Context.MODE_PRIVATE);
		// A missing key yields the empty string, which the JSONArray constructor rejects with a
		// JSONException.
		return new JSONArray(settings.getString("json" + psPrefsKey, ""));
	}

	public static void saveJsonArray(Context context, String psPrefesName,
			String psPrefsKey, JSONArray prefsMap) {
		SharedPreferences.Editor edit = context.getSharedPreferences(
				psPrefesName, Context.MODE_PRIVATE).edit();
		edit.putString("json" + psPrefsKey, prefsMap.toString());
		edit.commit();
	}
}

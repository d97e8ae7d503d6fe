/*
 * Saves the chosen lyrics color to SettingValueUtil as the new value's string form, and returns
 * true so the preference also keeps the new value.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class ColorLyricsChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	ColorLyricsChangeListener(Setting setting) {
		this.setting = setting;
	}

	public final boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setColorLyrics(p2.toString());
		return true;
	}

}

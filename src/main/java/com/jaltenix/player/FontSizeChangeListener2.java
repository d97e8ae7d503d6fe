/*
 * Saves the chosen font size to SettingValueUtil as the new value's string form, and returns true
 * so the preference also keeps the new value.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class FontSizeChangeListener2 implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	FontSizeChangeListener2(Setting setting) {
		this.setting = setting;
	}

	public boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setSetFontSize(
				p2.toString().toString());
		return true;
	}

}

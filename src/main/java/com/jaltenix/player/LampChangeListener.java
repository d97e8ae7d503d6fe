/*
 * Saves the lamp setting as true only when the new value's string is exactly "true". Returns true
 * so the preference keeps the value.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class LampChangeListener implements Preference.OnPreferenceChangeListener {
	final Setting setting;

	LampChangeListener(Setting setting) {
		this.setting = setting;
	}

	public boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setSettingLamp(
				p2.toString().equals("true"));
		return true;
	}

}

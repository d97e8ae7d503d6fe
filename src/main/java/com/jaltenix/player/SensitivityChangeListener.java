/*
 * Saves the chosen sensitivity to SettingValueUtil as the new value's string form, and returns
 * true so the preference keeps it.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class SensitivityChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	SensitivityChangeListener(Setting setting) {
		this.setting = setting;
	}

	public boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setSensitivity(
				p2.toString().toString());
		return true;
	}

}

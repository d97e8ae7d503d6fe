/*
 * Saves the chosen call action to SettingValueUtil as the new value's string form, and returns
 * true so the preference also keeps the new value.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class CallActionChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	CallActionChangeListener(Setting setting) {
		this.setting = setting;
	}

	public boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setCallAction(
				p2.toString().toString());
		return true;
	}
}

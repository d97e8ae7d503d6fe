/*
 * Saves whether headphones pause is on. It is true only when the new value's string is exactly
 * "true". Returns true so the preference keeps the value.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class HeadphonesPauseChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	HeadphonesPauseChangeListener(Setting setting) {
		this.setting = setting;
	}

	public final boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setHeadphonesPause(
				(p2.toString().equals("true")));
		return true;
	}

}

/*
 * Saves whether remote control is allowed, as true only when the new value's string is exactly
 * "true". Returns true so the preference keeps it.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class RemoteControlChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	RemoteControlChangeListener(Setting setting) {
		this.setting = setting;
	}

	public final boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setAllowRemoteControl(
				p2.toString().equals("true"));
		return true;
	}

}

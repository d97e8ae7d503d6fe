/*
 * Saves the chosen sleep mode, as the value's string form, through SettingValueUtil and accepts
 * the change.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class SleepModeChangeListener implements Preference.OnPreferenceChangeListener
{

	SleepModeChangeListener(Setting setting)
	{
		this.setting=setting;
	}

	final Setting setting;
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue)
	{
		String sleepMode = newValue.toString();
		SettingValueUtil property = SettingValueUtil.getInstance(setting);
		property.setSleepMode(sleepMode);
		// Returning true lets the preference keep the new value.
		return true;
	}

}

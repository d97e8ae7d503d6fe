/*
 * Saves the allow-GPRS preference through SettingValueUtil each time it changes, then accepts the
 * change.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class AllowGprsChangeListener implements Preference.OnPreferenceChangeListener
{

	AllowGprsChangeListener(Setting setting)
	{
		this.setting=setting;
	}

	
	final Setting setting;

	@Override
	public final boolean onPreferenceChange(Preference preference,Object newValue)
	{
		// This is true only when the value's string form is exactly "true". A Boolean true and the
		// String "true" both qualify.
		boolean allow = newValue.toString().equals("true");
		SettingValueUtil property = SettingValueUtil.getInstance(setting);
		property.setAllowGPRS(allow);
		// Returning true lets the preference keep the new value.
		return true;
	}
}

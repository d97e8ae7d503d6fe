/*
 * Saves the chosen font size, as the value's string form, through SettingValueUtil and accepts the
 * change.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class FontSizeChangeListener implements Preference.OnPreferenceChangeListener
{

	FontSizeChangeListener(Setting setting)
	{
		this.setting=setting;
	}


	final Setting setting;
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue)
	{
		String fontSize = newValue.toString();
		SettingValueUtil property = SettingValueUtil.getInstance(setting);
		// The string is stored as given; no check is made on it here.
		property.setSetFontSize(fontSize);
		return true;
	}
}

/*
 * Preference listener that accepts every change without storing anything itself. Returning true
 * lets the preference keep the new value.
 */
package com.jaltenix.player;

import android.preference.Preference;

final class NoOpPreferenceListener implements Preference.OnPreferenceChangeListener
{

	NoOpPreferenceListener(Setting setting)
	{
		this.setting=setting;
	}

	final Setting setting;

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue)
	{
		return true;
	}

}

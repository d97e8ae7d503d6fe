/*
 * Opens the system wireless settings screen, and returns false so the preference's default click
 * handling still runs.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.preference.Preference;

final class WirelessSettingsClickListener implements
		Preference.OnPreferenceClickListener {
	final Setting setting;

	WirelessSettingsClickListener(Setting setting) {
		this.setting = setting;
	}

	public final boolean onPreferenceClick(Preference p1) {
		setting.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
		return false;
	}
}

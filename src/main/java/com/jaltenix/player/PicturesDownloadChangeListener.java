/*
 * Saves whether picture download is on, as true only when the new value's string is exactly
 * "true". Returns true so the preference keeps it.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.SettingValueUtil;

final class PicturesDownloadChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	PicturesDownloadChangeListener(Setting setting) {
		this.setting = setting;
	}

	public final boolean onPreferenceChange(Preference p1, Object p2) {
		SettingValueUtil.getInstance(setting).setDownloadPictures(
				p2.toString().equals("true"));
		return true;
	}

}

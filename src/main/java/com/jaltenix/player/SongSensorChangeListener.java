/*
 * Turns the sensitivity preference on or off with the song sensor switch and saves that switch.
 * When it is on, it builds an enabled NotificationBuilder whose threshold comes from the saved
 * sensitivity.
 */
package com.jaltenix.player;

import android.preference.Preference;

import com.jaltenix.util.NotificationBuilder;
import com.jaltenix.util.SettingValueUtil;

final class SongSensorChangeListener implements
		Preference.OnPreferenceChangeListener {
	final Setting setting;

	SongSensorChangeListener(Setting setting) {
		this.setting = setting;
	}

	public boolean onPreferenceChange(Preference p1, Object p2) {

		if (p2.toString().equals("true")) {
			setting.sensitivityPreference.setEnabled(true);
		} else
			setting.sensitivityPreference.setEnabled(false);

		SettingValueUtil.getInstance(setting).setSongSensor(
				p2.toString().equals("true") ? true : false);

		boolean isSongSensor = SettingValueUtil.getInstance(setting)
				.isSongSensor();
		String progress = SettingValueUtil.getInstance(setting)
				.getSensitivity();
		if (isSongSensor) {
			NotificationBuilder builder = new NotificationBuilder(
					setting.getApplicationContext());
			builder.enabled = true;
			// The sensitivity must parse as an int, or Integer.valueOf throws. For example, "1"
			// sets 15. Values other than 0, 1 and 2 set no threshold here.
			switch (Integer.valueOf(progress)) {
			case 0:
				builder.threshold = 13;
				break;
			case 1:
				builder.threshold = 15;
				break;
			case 2:
				builder.threshold = 18;
				break;
			}
		}
		return true;
	}
}

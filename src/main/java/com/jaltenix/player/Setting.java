/*
 * Settings screen loaded from R.xml.setting. Each preference is found by its string-resource key
 * and given its own change listener, and the wireless-network entry gets a click listener. A
 * preference holds a single change listener, so where one is set twice, the later call is the one
 * in effect. The sensitivity entry starts enabled only when the stored song-sensor setting is on.
 */
package com.jaltenix.player;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.jaltenix.util.SettingValueUtil;

/**
 * 设置类
 */
public class Setting extends PreferenceActivity implements Preference.OnPreferenceChangeListener,Preference.OnPreferenceClickListener{
	
	private CheckBoxPreference allowGprsPreference;
	//设置颜色
	private ListPreference colorLyricsPreference;
	//字体大小
	private ListPreference setFontSizePreference;
	private CheckBoxPreference downloadLyricsPreference;
	private CheckBoxPreference downloadPicturesPreference;
	private Preference wirelessNetworkPreference;
	private CheckBoxPreference lampPreference;
	private CheckBoxPreference songSensorPreference;
	/**
	 * Package-private, unlike the other fields, so the listener classes in this package can reach
	 * it.
	 */
	ListPreference sensitivityPreference;
	private CheckBoxPreference remoteControlPreference;
	private CheckBoxPreference headphonesPreference;
	private ListPreference callActionPreference;
	private ListPreference sleepModePreference;
	private CheckBoxPreference remoteControlSwitchPreference;
	
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	addPreferencesFromResource(R.xml.setting);
	// findPreference returns null when the key is missing from the XML, so every lookup here must
	// match a key in R.xml.setting or the next line throws.
	allowGprsPreference=(CheckBoxPreference) findPreference(getString(R.string.algprskey));
	allowGprsPreference.setOnPreferenceChangeListener(new AllowGprsChangeListener(this));
	lampPreference=(CheckBoxPreference) findPreference(getString(R.string.settinglampkey));
	lampPreference.setOnPreferenceChangeListener(new LampChangeListener(this));
	songSensorPreference = (CheckBoxPreference) findPreference(getString(R.string.songsensorkey));
	songSensorPreference.setOnPreferenceChangeListener(new SongSensorChangeListener(this));
	callActionPreference = (ListPreference) findPreference(getString(R.string.callactionkey));
	callActionPreference.setOnPreferenceChangeListener(new CallActionChangeListener(this));
	downloadLyricsPreference=(CheckBoxPreference) findPreference(getString(R.string.downloadlyricskey));
	downloadLyricsPreference.setOnPreferenceChangeListener(new LyricsDownloadChangeListener(this));
	downloadPicturesPreference=(CheckBoxPreference) findPreference(getString(R.string.downloadpictureskey));
	downloadPicturesPreference.setOnPreferenceChangeListener(new PicturesDownloadChangeListener(this));
	colorLyricsPreference=(ListPreference) findPreference(getString(R.string.colorlyricskey));// 设置歌词颜色
	colorLyricsPreference.setOnPreferenceChangeListener(new ColorLyricsChangeListener(this));
	// Uses the same key as remoteControlSwitchPreference below, so both fields refer to one
	// preference.
	remoteControlPreference = (CheckBoxPreference)findPreference(getString(R.string.allowremotecontrolkey));
	remoteControlPreference.setOnPreferenceChangeListener(new RemoteControlChangeListener(this));
	headphonesPreference = (CheckBoxPreference)findPreference(getString(R.string.headphoneskey));
	headphonesPreference.setOnPreferenceChangeListener(new HeadphonesPauseChangeListener(this));
	sleepModePreference = (ListPreference) findPreference(getString(R.string.sleepmodekey));
	sleepModePreference.setOnPreferenceChangeListener(new SleepModeChangeListener(this));
	remoteControlSwitchPreference = (CheckBoxPreference)findPreference(getString(R.string.allowremotecontrolkey));
	remoteControlSwitchPreference.setOnPreferenceChangeListener(new NoOpPreferenceListener(this));
	setFontSizePreference=(ListPreference) findPreference(getString(R.string.setfontsizekey));
	setFontSizePreference.setOnPreferenceChangeListener(new FontSizeChangeListener(this));
	wirelessNetworkPreference = (Preference)findPreference(getString(R.string.wirelessnetworkkey));
	wirelessNetworkPreference.setOnPreferenceClickListener(new WirelessSettingsClickListener(this));
	
	// Set after the listeners above, so this is the change listener left in effect on this
	// preference; it hands the change on to SettingValueUtil as RemoteControlChangeListener does.
	remoteControlSwitchPreference.setOnPreferenceChangeListener(new RemoteControlChangeListener(this));
	// Replaces the FontSizeChangeListener set earlier, so FontSizeChangeListener2 handles
	// font-size changes.
	setFontSizePreference.setOnPreferenceChangeListener(new FontSizeChangeListener2(this));
	
	sensitivityPreference = (ListPreference) findPreference(getString(R.string.sensitivitykey));
	// The initial state comes from the stored song-sensor value, not from the checkbox found
	// above.
	sensitivityPreference.setEnabled(SettingValueUtil.getInstance(this).isSongSensor());
	sensitivityPreference.setOnPreferenceChangeListener(new SensitivityChangeListener(this));
}

@Override
public boolean onPreferenceChange(Preference preference, Object obj) {
	preference.getLayoutResource();
	// Returning true accepts the new value so that it is saved; the layout resource read above is
	// discarded.
	return true;
}

@Override
public boolean onPreferenceClick(Preference preference) {
	
	// Returning true marks the click as handled.
	return true;
	
}

}

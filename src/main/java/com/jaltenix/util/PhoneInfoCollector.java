/*
 * Fills a caller-supplied PhoneInfo with the device model, OS release, SDK string, manufacturer,
 * device ID and device software version when collectPhoneInfo is called. The constructor only
 * stores the activity, its application context and its window manager.
 */
package com.jaltenix.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.jaltenix.player.entity.PhoneInfo;

public final class PhoneInfoCollector
{
	public final String netStatsPath = "/proc/self/net/dev";
	final String mobileInterface = "rmnet0";
	Activity activity;
	Context context;
	PhoneInfo phoneInfo;
	WindowManager windowManager;
	String[] netStats = { "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0" };

	public PhoneInfoCollector(Activity activity, PhoneInfo phoneInfo)
	{
		this.context = activity.getApplicationContext();
		this.windowManager = activity.getWindowManager();
		this.activity = activity;
		this.phoneInfo = phoneInfo;
	}

	public final void collectPhoneInfo()
	{
		TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		this.phoneInfo.setPhoneName(Build.MODEL);
		this.phoneInfo.setPhoneRelease(Build.VERSION.RELEASE);
		this.phoneInfo.setPhoneSDK(Build.VERSION.SDK);
		this.phoneInfo.setManufacture(Build.MANUFACTURER);
		// getDeviceId and getDeviceSoftwareVersion require the READ_PHONE_STATE permission;
		// without it, Android throws SecurityException.
		this.phoneInfo.setIMEI(telephonyManager.getDeviceId());
		this.phoneInfo.setIMEI_ver(telephonyManager.getDeviceSoftwareVersion());
	}
}

/*
 * Classifies the active network through ConnectivityManager and builds http URLs whose form
 * depends on that classification. getPackageInfo separately reads this app's own package record.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		PackageManager manager = context.getPackageManager();
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The failure is only printed, so the method returns null in that case.
			e.printStackTrace();
		}
		return info;
	}
	
	public static String buildUrl(Context context, String psAddr,
			String psBaseUrlPath, String psParams) {
		StringBuilder builder = new StringBuilder("http://");
		if (2 == NetworkUtils.getNetworkType(context)) {
			builder.append("10.0.0.172:80/");
		}
		builder.append(psAddr).append(psBaseUrlPath);
		if (psParams != null) {
			builder.append(psParams);
		}
		return builder.toString();
	}

	public static int getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (null == connectivityManager) {
			return 4;
		}
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		if (null == networkInfo) {
			return 4;
		}
		// Type 0 is ConnectivityManager.TYPE_MOBILE. Any other active type returns 1, while a
		// missing manager, a missing network or missing mobile extra info returns 4.
		if (networkInfo.getType() == 0) {
			String extraInfo = networkInfo.getExtraInfo();
			if (null == extraInfo) {
				return 4;
			}
			return extraInfo.toLowerCase().contains("wap") ? 2 : 3;
		}
		return 1;
	}

	public static int getCarrierType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		String apn = null;
		if (null != connectivityManager) {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (null != networkInfo) {
				if (networkInfo.getType() == 0) {
					apn = networkInfo.getExtraInfo();
				} else {
					// Non-mobile networks become "wifi", which matches none of the substrings
					// below and so returns 1.
					apn = "wifi";
				}
			}
		}
		if (apn == null) {
			return 1;
		}
		apn = apn.toLowerCase();
		// This group is tested first, so a name matching both groups returns 3.
		if ((apn.contains("3gnet")) || (apn.contains("3gwap"))
				|| (apn.contains("uninet")) || (apn.contains("uniwap"))) {
			return 3;
		}
		if ((apn.contains("cmwap")) || (apn.contains("cmnet"))) {
			return 2;
		}
		return 1;
	}

}

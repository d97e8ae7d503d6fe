/*
 * On the "com.action.sensor" broadcast, it skips to the next track only when the isSongSensor
 * setting is on. Any other action is logged and ignored.
 */
package com.jaltenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.SettingValueUtil;

/**
 * 摇晃广播接收
 *
 */
final class SensorReceiver extends BroadcastReceiver {

	final tyPlayerService service;

	SensorReceiver(tyPlayerService binaryplayerservice) {
		super();
		service = binaryplayerservice;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		LogUtil.debug("tag", "SENSOR  ----->" + intent.getAction());
		if(intent.getAction().equals("com.action.sensor")){
			// The setting is read on every broadcast, so a change takes effect at the next event
			// without re-registering.
			if(SettingValueUtil.getInstance(service).isSongSensor()){
				service.playNext();
			}
		}
	}
}

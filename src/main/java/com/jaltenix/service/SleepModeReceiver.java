/*
 * On "com.action.sleep", branches on the sleep-mode setting. With "1" it cancels the notification
 * and broadcasts TRACK_UPDATE with "Close" set to 1, and it does not stop the player itself. With
 * any other value it stops the MediaPlayer, sets playState to 102, broadcasts TRACK_UPDATE with
 * that "State" and then cancels the notification.
 */
package com.jaltenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.SettingValueUtil;

/**
 * 睡眠广播接收
 *
 */
final class SleepModeReceiver extends BroadcastReceiver {

	final tyPlayerService service;

	SleepModeReceiver(tyPlayerService binaryplayerservice) {
		super();
		service = binaryplayerservice;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.action.sleep")){
			if(SettingValueUtil.getInstance(service).getSleepMode().equals("1")){
				LogUtil.debug("SleepModeReceiver", "收到睡眠通知，关闭系统");
				service.cancelNotification();
				Intent intent1 = new Intent("com.jaltenix.player.TRACK_UPDATE");
				Bundle bundle = new Bundle();
				bundle.putInt("Close", 1);
				intent1.putExtras(bundle);
				service.sendBroadcast(intent1);
			}else{
				LogUtil.debug("SleepModeReceiver", "收到睡眠通知，停止播放");
				service.mediaPlayer.stop();
				service.playState = 102;
				Intent intent1 = new Intent("com.jaltenix.player.TRACK_UPDATE");
				Bundle bundle = new Bundle();
				bundle.putInt("State", service.playState);
				intent1.putExtras(bundle);
				service.sendBroadcast(intent1);
				service.cancelNotification();
			}
		}
	}
}

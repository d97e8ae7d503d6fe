/*
 * Reacts to every broadcast it is registered for by setting the player service's play state to 101
 * and broadcasting that state in a TRACK_UPDATE intent. Only the alarm-clock alert action also
 * pauses the media player, and only while it is playing.
 */
package com.jaltenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltenix.util.LogUtil;

final class AlarmReceiver extends BroadcastReceiver {
	final tyPlayerService service;

	AlarmReceiver(tyPlayerService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		LogUtil.debug("run", "action--" + intent.getAction());
		if ((intent.getAction().equals("com.android.alarmclock.ALARM_ALERT"))
				&& (this.service.mediaPlayer.isPlaying())) {
			this.service.mediaPlayer.pause();
		}
		// The state change and broadcast happen for any received action, even when nothing was
		// paused.
		this.service.playState = 101;
		Intent localIntent = new Intent("com.jaltenix.player.TRACK_UPDATE");
		Bundle localBundle = new Bundle();
		localBundle.putInt("State", this.service.playState);
		localIntent.putExtras(localBundle);
		this.service.sendBroadcast(localIntent);
	}
}

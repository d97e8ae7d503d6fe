package com.jaltenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.SettingValueUtil;

/**
 * Acts on phone state by the call-action setting. Value 1 pauses during a call and resumes at
 * idle, value 2 lowers volume to 1 while ringing and sets it back. Other values do nothing.
 */
final class CallStateReceiver extends BroadcastReceiver {
	final tyPlayerService service;

	CallStateReceiver(tyPlayerService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		LogUtil.error("lyl", "action is " + intent.getAction());
		if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The setting must parse as an int, or parseInt throws.
			int phoneCall = Integer.parseInt(SettingValueUtil.getInstance(
					this.service).getCallAction());
			// The music volume is kept when ringing starts (once a
			// call) and set back at off-hook and idle; -1 (no ringing, as in an outgoing call) sets
			// nothing back.
			switch (telManager.getCallState()) {
			default:
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				switch (phoneCall) {
				default:
					break;
				case 1:
					// Resumes only after a pause made here, which set isPausedByCall and playState
					// 101. isPausedByCall is cleared so a later idle does not resume again.
					if (!this.service.mediaPlayer.isPlaying()
							&& this.service.playState == 101
							&& this.service.isPausedByCall) {
						this.service.mediaPlayer.resume();
						this.service.isPausedByCall = false;
						this.service.playState = 100;
					}
					break;
				case 2:
					if (this.service.savedMusicVolume >= 0)
						this.service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								this.service.savedMusicVolume, 0);
					this.service.savedMusicVolume = -1;
					break;
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:// 接到电话
				switch (phoneCall) {
				default:
					break;
				case 1:
					if (this.service.mediaPlayer.isPlaying()) {
						this.service.mediaPlayer.pause();
						this.service.isPausedByCall = true;
						this.service.playState = 101;
					}
					break;
				case 2:
					if (this.service.savedMusicVolume < 0)
						this.service.savedMusicVolume = this.service.audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC);
					this.service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
					break;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:// 接听
				switch (phoneCall) {
				default:
					break;
				case 1:
					if (this.service.mediaPlayer.isPlaying()) {
						this.service.mediaPlayer.pause();
						this.service.isPausedByCall = true;
						this.service.playState = 101;
					}
					break;
				case 2:
					if (this.service.savedMusicVolume >= 0)
						this.service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								this.service.savedMusicVolume, 0);
					break;
				}
				break;
			}
		} else if (intent.getAction().equals(
				"android.intent.action.NEW_OUTGOING_CALL")) {
			// Outgoing calls always pause, whatever the setting, but leave isPausedByCall unset, so
			// idle does not resume them.
			if (this.service.mediaPlayer.isPlaying()) {
				this.service.mediaPlayer.pause();
				this.service.playState = 101;
			}
		}
	}
}

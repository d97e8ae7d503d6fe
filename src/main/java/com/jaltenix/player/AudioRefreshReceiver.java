/*
 * Broadcast receiver that reloads the page's song list and posts message 6 to its callbackHandler
 * when the intent carries msgid 201. Other intents are ignored.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltenix.util.LogUtil;

final class AudioRefreshReceiver extends BroadcastReceiver {
	final AudioListPage fragment;

	AudioRefreshReceiver(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		if (intent.getIntExtra("msgid", 0) == 201) {
			LogUtil.debug("run", "AudioListReceiver refresh");
			fragment.refreshAudioList();
			fragment.callbackHandler.sendEmptyMessage(6);
		}
	}
}

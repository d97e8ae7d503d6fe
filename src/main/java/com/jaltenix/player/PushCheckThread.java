/*
 * On its own thread, picks a base address by network type and signs the request with the hashed
 * device id. It stores the fetched push messages in receiver.items, then sends what 1 to
 * receiver.handler, so items are set before the handler reads them.
 */
package com.jaltenix.player;

import android.content.Context;
import android.os.Message;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.NetworkChecker;

import unnamed.PushMessageApi;

final class PushCheckThread extends Thread {
	final JaltenixBroadcastReceiver receiver;
	private final Context context;

	PushCheckThread(JaltenixBroadcastReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	public void run() {
		try {
			LogUtil.debug("tag", "thread----------------->");
			String baseUrl = "";
			// Network type 2 selects the other base address. The rest of the request is the same.
			if (NetworkChecker.getNetworkType(context) == 2) {
				baseUrl = "http://10.0.0.172:80/music.example/checkpushmsg.aspx";
			} else {
				baseUrl = "http://music.example/checkpushmsg.aspx";
			}
			String sign = JaltenixBroadcastReceiver.getHashedDeviceId(context);
			new PushMessageApi();
			LogUtil.debug("tag", "sign----------------->" + sign);
			receiver.items = PushMessageApi.fetchPushMessages(baseUrl, sign);
			LogUtil.debug("tag", "list----------------->"
					+ receiver.items.size());
			Message message = new Message();
			message.what = 1;
			receiver.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

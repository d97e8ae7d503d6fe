/*
 * Runs on the UI thread once categories are loaded. It binds host.categories to listView, creating
 * the adapter on first use and refreshing it afterwards. It then tells host.handler whether data
 * exists (what 1) or not (what 3), with an Intent naming this view. Finally it starts
 * host.loadThread if that thread has never run.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.adapter.OnlineViewAdapter;

final class OnlineCateHandler extends Handler {
	final OnlineMusicView host;

	OnlineCateHandler(OnlineMusicView paramMainView) {
		this.host = paramMainView;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (this.host.adapter == null) {
			this.host.adapter = new OnlineViewAdapter(this.host.context,
					this.host.categories);
			this.host.listView.setAdapter(this.host.adapter);
		} else {
			this.host.adapter.setDatas(this.host.categories);
			this.host.adapter.notifyDataSetChanged();
		}
		Intent intent = new Intent();
		intent.putExtra("ViewerId", 1);
		intent.putExtra("viewIdentityId", this.host.title);
		Message message = this.host.handler.obtainMessage();
		message.obj = intent;
		if ((this.host.categories != null) && (this.host.categories.size() > 0))
			message.what = 1;

		else
			message.what = 3;
		this.host.handler.sendMessage(message);
		// Checking for State.NEW means a second message does not call start() again, which would
		// throw IllegalThreadStateException.
		if ((this.host.loadThread != null)
				&& (this.host.loadThread.getState() == Thread.State.NEW))
			this.host.loadThread.start();
	}
}

/*
 * Refreshes an AllPlaylistsPage's list on the UI thread whenever any message arrives, whatever its
 * what value. It then asks the page's host handler to switch to that page. It reads and writes the
 * page's package-private fields directly.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.adapter.AllPlaylistsViewAdapter;

final class AllPlaylistsHandler extends Handler {
	private final AllPlaylistsPage owner;

	AllPlaylistsHandler(AllPlaylistsPage view) {
		owner = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The adapter is built on the first message only; later messages just notify it that its
		// data changed.
		if (owner.adapter == null) {
			owner.adapter = new AllPlaylistsViewAdapter(owner.playlists, owner.context);
			owner.playlistListView.setAdapter(owner.adapter);
		} else {
			owner.adapter.notifyDataSetChanged();
		}
		// 通知上层切换到该视图
		Intent intent = new Intent();
		intent.putExtra("ViewerId", 0);
		intent.putExtra("viewIdentityId", owner.title);
		Message message = owner.handler.obtainMessage();
		message.what = 0;
		message.obj = intent;
		owner.handler.sendMessage(message);
	}
}

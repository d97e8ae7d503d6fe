/*
 * Reacts to item clicks from the search-result adapter. An item whose selected flag is false is
 * sent to the play service with codes 303 and 12, and a toast reports it as removed; its event is
 * recorded only when its id is non-zero. A selected item is sent with codes 301 and 10. Both paths
 * then send message 6 to the parent handler, and onItemChanged ignores changes.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.widget.Toast;

import com.jaltenix.player.adapter.OnDataStatusChangeListener;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.ActionRecorder;

final class OnlineSearchItemListener implements OnDataStatusChangeListener {
	final OnlineSearchHandler parent;

	OnlineSearchItemListener(OnlineSearchHandler hv) {
		parent = hv;
	}

	@Override
	public final void onItemClicked(int position) {
		AudioInfo audio = parent.owner.audioList.get(position);
		if (!audio.getSelected()) {
			if (audio.getId() != 0) {
				ActionRecorder.recordEvent(parent.owner.context, audio.getId(), 1);
			}
			try {
				// A RemoteException is only printed, so the removal toast and message 6 still
				// follow even if the service call failed.
				OnlineSearchView.sendAudioListEdit(303, audio, 12);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			Toast.makeText(parent.owner.context, "当前歌曲已经移除\"在线歌曲库\"！",
					16).show();
		} else {
			try {
				OnlineSearchView.sendAudioListEdit(301, audio, 10);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		parent.owner.parentHandler.sendEmptyMessage(6);

	}

	@Override
	public void onItemChanged(int position) {
	}
}

/*
 * Plays a tapped playlist row. The play service is stopped first, and then
 * CurrentPlaylistView.playItem plays the item at that position.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

final class PlayItemClickListener implements AdapterView.OnItemClickListener {

	PlayItemClickListener(CurrentPlaylistView pv) {
		playlistView = pv;
	}

	final CurrentPlaylistView playlistView;

	@Override
	public final void onItemClick(AdapterView listView, View view, int viewPosition, long m) {
		try {
			// If no play service is available yet, the tap does nothing.
			if (MainView.getPlayService() != null) {
				MainView.getPlayService().stop();
				CurrentPlaylistView.playItem(playlistView, viewPosition);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}

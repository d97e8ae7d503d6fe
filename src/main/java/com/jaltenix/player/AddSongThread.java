/*
 * Worker thread that maps every selected song in panel.audioInfos to the given playlist. It then
 * clears allSelected and sends message 3, which reloads the list and closes the add progress
 * dialog.
 */
package com.jaltenix.player;

import com.jaltenix.player.entity.AudioInfo;

final class AddSongThread extends Thread {
	final AudioListPanel panel;
	private final int playlistId;

	AddSongThread(AudioListPanel audiolistpanel, int playlistId) {
		super();
		panel = audiolistpanel;
		this.playlistId = playlistId;
	}

	@Override
	public final void run() {
		for (int i = 0; i < panel.audioInfos.size(); i++) {
			if (!((AudioInfo) panel.audioInfos.get(i)).getSelected())
				continue;
			// The row id returned for the mapping is ignored.
			AudioListPanel.addToPlaylist(panel, i, playlistId);
		}

		panel.allSelected = false;
		panel.operationHandler.sendEmptyMessage(3);
	}
}

/*
 * Off the main thread, collects the ids of selected songs in audioList and removes them from the
 * current playlist. It then sends 2 to uiHandler and clears allSelected. With none selected it
 * only sends 4.
 */
package com.jaltenix.player;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

final class MusicScanThread extends Thread {
	final AudioListPage fragment;

	MusicScanThread(AudioListPage fragment) {
		this.fragment = fragment;
	}

	public final void run() {

		ArrayList selectMusicList = new ArrayList();
		for (int musicnum = 0; musicnum < fragment.audioList
				.size(); musicnum++) {
			if (((AudioInfo) fragment.audioList.get(musicnum)).getSelected()) {
				selectMusicList.add(((AudioInfo) fragment.audioList
						.get(musicnum)).getId());

			}
		}
		if (selectMusicList.size() > 0) {

			fragment.dataManager.removeAudiosFromPlaylist(selectMusicList,
					fragment.playlistId);
			fragment.uiHandler.sendEmptyMessage(2);
			fragment.allSelected = false;
		} else {
			fragment.uiHandler.sendEmptyMessage(4);
		}

	}
}

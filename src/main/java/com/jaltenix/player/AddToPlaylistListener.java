/*
 * Handles OK in the pick-a-playlist dialog that a song's action menu opens. It reads the playlist
 * from the page's selectedPlaylistPos and links the song at position into it. A positive returned
 * id shows a toast naming the song and the playlist, and any other value shows an already-present
 * toast. All the state it uses lives on the AudioListPage reached through parent.parent.fragment.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.player.entity.AudioPlayListsMap;

final class AddToPlaylistListener implements DialogInterface.OnClickListener {

	final AudioActionDialogListener parent;
	/**
	 * Index into audioList of the song to add. The caller passes the menu's audioIndex, which is
	 * the row position minus one.
	 */
	private final int position;

	AddToPlaylistListener(AudioActionDialogListener audioActionDialogListener,int position) {
		this.parent = audioActionDialogListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Taken from selectedPlaylistPos, so the preselected playlist is used even if no row was tapped.
		parent.parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.parent.fragment.otherPlaylists
				.get(parent.parent.fragment.selectedPlaylistPos)).getId();
		// A negative id skips both the adding and the toasts, but the reset at the end still runs.
		if (parent.parent.fragment.selectedPlaylistId >= 0) {

			int audioID;
			// Folder songs are first matched to a stored record through findAudio(..., 2) and
			// linked by that record's id. Other pages go through addAudioToPlaylist.
			if (parent.parent.fragment.type.equals(parent.parent.fragment.context.getResources().getString(R.string.folders))) {
				AudioInfo info = parent.parent.fragment.dataManager.insertAudioInfo((AudioInfo) parent.parent.fragment.audioList
						.get(position), 2);
				AudioPlayListsMap map = new AudioPlayListsMap();
				map.setAudioID(info.getId());
				map.setPlayListID(parent.parent.fragment.selectedPlaylistId);
				// The long returned by the map lookup is narrowed to int, and only its sign is
				// used by the check below.
				audioID = (int) parent.parent.fragment.dataManager.getOrInsertPlaylistMap(map);
			} else {

				audioID = parent.parent.fragment.addAudioToPlaylist(position,
						parent.parent.fragment.selectedPlaylistId);
			}
			// Zero or a negative value means nothing new was linked, so the already-present
			// message is shown instead.
			if (audioID > 0) {
				Toast.makeText(
						parent.parent.fragment.context,
						new StringBuilder(String
								.valueOf(((AudioInfo) parent.parent.fragment.audioList
										.get(position)).getTitle())).append("已添加到")
								.append(
										((AudioPlayLists) parent.parent.fragment.otherPlaylists
												.get(parent.parent.fragment.selectedPlaylistPos))
												.getName()).toString(),

						Toast.LENGTH_SHORT).show();
			} else {

				Toast.makeText(
						parent.parent.fragment.context,
						"当前歌曲已经存在"
								+ ((AudioPlayLists) parent.parent.fragment.otherPlaylists
										.get(parent.parent.fragment.selectedPlaylistPos))
										.getName() + "中", Toast.LENGTH_SHORT).show();

			}
		}
		// selectedPlaylistId is cleared after every OK, added or not.
		parent.parent.fragment.selectedPlaylistId = 0;
	}
}

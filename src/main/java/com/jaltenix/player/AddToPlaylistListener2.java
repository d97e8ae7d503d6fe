/*
 * Handles OK in the playlist chooser opened from the tap menu (ItemMenuClickListener2). It saves
 * the song at the remembered position into the chosen playlist, or opens the new-playlist dialog
 * when the chosen id is 0.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class AddToPlaylistListener2 implements
		DialogInterface.OnClickListener {

	private final int position;

	final ItemMenuClickListener2 parent;

	AddToPlaylistListener2(ItemMenuClickListener2 itemmenuclicklistener,
			int j) {
		super();
		parent = itemmenuclicklistener;
		this.position = j;
	}

	public void onClick(DialogInterface dialoginterface, int i) {

		// A position outside songList ends the click silently, with no toast or message.
		if (position >= 0 && position < parent.owner.owner.songList.size()) {
			AudioInfo audioinfo = (AudioInfo) parent.owner.owner.songList.get(position);

			LogUtil.debug("run", (new StringBuilder(" playlistId is ---->"))
					.append(parent.owner.owner.selectedPlaylistId).toString());

			// The id is read again from the confirmed row, replacing what the radio listener
			// stored. `selectedPlaylistPos` must lie inside `playlists`.
			parent.owner.owner.selectedPlaylistId = ((AudioPlayLists) parent.owner.owner.playlists
					.get(parent.owner.owner.selectedPlaylistPos)).getId();

			if (parent.owner.owner.selectedPlaylistId > 0) {
				// The id that saveAudio returns decides the toast. Above 0 shows the song title
				// with an added-to-playlist text; 0 or below shows that the song is already in the
				// list.
				int count = OnlineSongListPage.saveAudio(parent.owner.owner, audioinfo,
						parent.owner.owner.selectedPlaylistId).getId();
				if (count > 0)
					Toast.makeText(
							parent.owner.owner.context,
							(new StringBuilder(
									String.valueOf(((AudioInfo) parent.owner.owner.songList
											.get(position)).getTitle())))
									.append("已添加到播放列表")
									.toString(), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(parent.owner.owner.context, "当前歌曲已经存在播放列表中", Toast.LENGTH_SHORT).show();
				// Message 6 goes to parentHandler after either save outcome, but not on the id-0
				// path.
				parent.owner.owner.parentHandler.sendEmptyMessage(6);
			}
			// Id 0 opens the new-playlist dialog and keeps the song in currentAudio; a negative id
			// does neither.
			if (parent.owner.owner.selectedPlaylistId == 0) {
				OnlineSongListPage.showNewPlaylistDialog(parent.owner.owner);
				parent.owner.owner.currentAudio = audioinfo;
			}

		}
	}
}

/*
 * Handles OK in the playlist chooser opened from the long-press song menu. It takes the song at
 * the remembered songList row, reads the chosen playlist id from the row at selectedPlaylistPos,
 * then either saves the song into that playlist or, for id 0, opens the new-playlist dialog. The
 * row and radio listeners only need to update selectedPlaylistPos before OK is pressed.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class AddToPlaylistConfirmListener implements DialogInterface.OnClickListener{

	private final int position;

	final SongMenuClickListener3 parent;

	AddToPlaylistConfirmListener(SongMenuClickListener3 paramOnlineSongListPage, int paramInt) {
		super();
		this.parent = paramOnlineSongListPage;
		this.position = paramInt;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		AudioInfo audioInfo = (AudioInfo) parent.owner.host.songList
				.get(position);

		LogUtil.debug("run", (new StringBuilder(" playlistId is ---->"))
				.append(parent.owner.host.selectedPlaylistId).toString());

		// The id is read again from the highlighted row, replacing what PlaylistSelectListener2
		// stored, so selectedPlaylistPos must index into playlists.
		parent.owner.host.selectedPlaylistId = ((AudioPlayLists) parent.owner.host.playlists
				.get(parent.owner.host.selectedPlaylistPos)).getId();

		// A negative id matches neither branch, so nothing is saved or shown.
		if (parent.owner.host.selectedPlaylistId > 0) {
			int count  = OnlineSongListPage.saveAudio(parent.owner.host, audioInfo,
							parent.owner.host.selectedPlaylistId).getId();
			if (count > 0)
				Toast
						.makeText(
								parent.owner.host.context,
								(new StringBuilder(
										String.valueOf(((AudioInfo) parent.owner.host.songList
												.get(position)).getTitle())))
										.append("已添加到播放列表").toString(),
								0).show();
			else
				Toast.makeText(parent.owner.host.context, "当前歌曲已经存在播放列表中",
								0).show();
			parent.owner.host.parentHandler.sendEmptyMessage(6);
		}
		if (parent.owner.host.selectedPlaylistId == 0) {
			OnlineSongListPage.showNewPlaylistDialog(parent.owner.host);
			parent.owner.host.currentAudio =audioInfo;
		}

	}
}

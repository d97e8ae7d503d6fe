package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;

final class AddToPlaylistClickListener3 implements
		DialogInterface.OnClickListener {
	final MusicItemActionClickListener parent;
	private final int position;

	AddToPlaylistClickListener3(MusicItemActionClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	/**
	 * Reads the id again from selectedPlaylistPos, so OK works without a tap and uses the preselected
	 * row.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		parent.parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.parent.fragment.otherPlaylists
				.get(parent.parent.fragment.selectedPlaylistPos)).getId();
		// A negative id adds nothing and shows no toast. It only resets selectedPlaylistId.
		if (parent.parent.fragment.selectedPlaylistId < 0) {
			parent.parent.fragment.selectedPlaylistId = 0;
		} else {
			int i = parent.parent.fragment.addAudioToPlaylist(position,
					parent.parent.fragment.selectedPlaylistId);
			// A result above 0 means the song was added. Otherwise the toast says it already
			// exists in that playlist.
			if (i > 0) {
				Toast.makeText(
						parent.parent.fragment.context,
						(new StringBuilder())
								.append(((AudioInfo) parent.parent.fragment.audioList
										.get(position)).getTitle())
								.append("已添加到")
								.append(((AudioPlayLists) parent.parent.fragment.otherPlaylists
										.get(parent.parent.fragment.selectedPlaylistPos))
										.getName()).toString(), Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(
						parent.parent.fragment.context,
						(new StringBuilder())
								.append("当前歌曲已经存在")
								.append(((AudioPlayLists) parent.parent.fragment.otherPlaylists
										.get(parent.parent.fragment.selectedPlaylistPos))
										.getName()).append("中").toString(), Toast.LENGTH_SHORT)
						.show();
			}
			// Resets selectedPlaylistId so the next dialog does not reuse this playlist id.
			parent.parent.fragment.selectedPlaylistId = 0;
		}
	}
}

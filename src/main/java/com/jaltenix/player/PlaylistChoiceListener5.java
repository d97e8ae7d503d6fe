/*
 * Records a single-choice pick in the playlist dialog. which becomes selectedPlaylistIndex, and
 * the id of the playlist at that index is copied into playlistId. AddToPlaylistClickListener2
 * later recomputes playlistId from the same index.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import com.jaltenix.player.entity.AudioPlayLists;

/**
 * 播放列表多选框点击事件监听器
 * 
 */
final class PlaylistChoiceListener5 implements DialogInterface.OnClickListener {

	final SongMenuClickListener2 parent;

	PlaylistChoiceListener5(SongMenuClickListener2 hs) {
		parent = hs;
	}

	@Override
	@SuppressWarnings("static-access")
	public final void onClick(DialogInterface dialog, int which) {
		parent.outer.owner.selectedPlaylistIndex = which;
		// 纪录播放列表id
		parent.outer.owner.playlistId = ((AudioPlayLists) parent.outer.owner.playlists.get(which)
				).getId();
	}

}

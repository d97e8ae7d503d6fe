package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class PlaylistConfirmListener implements DialogInterface.OnClickListener {
	final PlaylistChooserListener parent;

	PlaylistConfirmListener(PlaylistChooserListener playlistChooserListener) {
		this.parent = playlistChooserListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The id is re-read from selectedPlaylistPos, so the preselected row counts even if the user
		// never tapped a choice.
		parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.fragment.otherPlaylists
				.get(parent.fragment.selectedPlaylistPos)).getId();
		LogUtil.debug("run", " playlistid------------" + parent.fragment.selectedPlaylistId);
		if (parent.fragment.selectedPlaylistId >= 0) {
			parent.fragment.addSongs(parent.fragment.selectedPlaylistId);
		}
		// selectedPlaylistId returns to 0 after every confirm, whether or not songs were added.
		parent.fragment.selectedPlaylistId = 0;
	}
}

package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class PlaylistChoiceListener implements DialogInterface.OnClickListener {
	final PlaylistChooserListener parent;

	PlaylistChoiceListener(PlaylistChooserListener playlistChooserListener) {
		this.parent = playlistChooserListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// This records both the tapped row and its id. The confirm button reads the row again from
		// selectedPlaylistPos, so selectedPlaylistPos must be kept.
		parent.fragment.selectedPlaylistPos = which;
		parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.fragment.otherPlaylists
				.get(which)).getId();
		LogUtil.debug("run", " playlistid------------" + parent.fragment.selectedPlaylistId);
	}
}

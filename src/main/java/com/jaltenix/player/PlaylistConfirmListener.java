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
		// The id is re-read from pendingCount, so the preselected row counts even if the user
		// never tapped a choice.
		parent.fragment.cateMode = ((AudioPlayLists) parent.fragment.playlistSongs
				.get(parent.fragment.pendingCount)).getId();
		LogUtil.debug("run", " playlistid------------" + parent.fragment.cateMode);
		if (parent.fragment.cateMode >= 0) {
			parent.fragment.addSongs(parent.fragment.cateMode);
		}
		// cateMode returns to 0 after every confirm, whether or not songs were added.
		parent.fragment.cateMode = 0;
	}
}

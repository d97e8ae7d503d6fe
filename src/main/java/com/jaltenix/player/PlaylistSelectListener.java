package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistSelectListener implements DialogInterface.OnClickListener {
	final AudioActionDialogListener parent;

	PlaylistSelectListener(AudioActionDialogListener audioActionDialogListener) {
		this.parent = audioActionDialogListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Stores the tapped row. The cateMode set here is overwritten on OK, which re-reads the id
		// from pendingCount.
		parent.parent.fragment.pendingCount = which;
		parent.parent.fragment.cateMode = ((AudioPlayLists) parent.parent.fragment.playlistSongs
				.get(which)).getId();
	}
}

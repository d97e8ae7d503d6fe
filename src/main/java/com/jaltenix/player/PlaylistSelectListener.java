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
		// Stores the tapped row. The selectedPlaylistId set here is overwritten on OK, which re-reads the id
		// from selectedPlaylistPos.
		parent.parent.fragment.selectedPlaylistPos = which;
		parent.parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.parent.fragment.otherPlaylists
				.get(which)).getId();
	}
}

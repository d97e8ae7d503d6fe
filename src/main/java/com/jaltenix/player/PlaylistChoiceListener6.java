package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistChoiceListener6 implements
		DialogInterface.OnClickListener {
	final MusicItemActionClickListener parent;

	PlaylistChoiceListener6(MusicItemActionClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Records the tapped row and its playlist id. selectedPlaylistPos stays on the fragment, so the next
	 * dialog preselects it.
	 */
	public final void onClick(DialogInterface dialog, int whichButton) {
		parent.parent.fragment.selectedPlaylistPos = whichButton;
		parent.parent.fragment.selectedPlaylistId = ((AudioPlayLists) parent.parent.fragment.otherPlaylists
				.get(whichButton)).getId();
	}
}

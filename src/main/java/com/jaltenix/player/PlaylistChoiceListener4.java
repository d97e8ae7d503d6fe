/*
 * Records the row the user checks in the playlist chooser, both as an index and as that playlist's
 * id, where index 0 is the create-new entry with id 0.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistChoiceListener4 implements DialogInterface.OnClickListener {
	final SongMenuClickListener parent;

	PlaylistChoiceListener4(final SongMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int idx) {
		parent.parent.owner.selectedPlaylistIndex = idx;
		parent.parent.owner.playlistId = ((AudioPlayLists)parent.parent.owner.playlists.get(idx)).getId();
	}
}

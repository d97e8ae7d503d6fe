/*
 * Positive button of the no-playlist prompt: it reaches the list page through two parent hops and
 * opens that page's dialog for creating a playlist.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class AddPlaylistPromptListener implements DialogInterface.OnClickListener {
	final MusicItemActionClickListener parent;

	AddPlaylistPromptListener(MusicItemActionClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.showAddPlaylistDialog();
	}
}

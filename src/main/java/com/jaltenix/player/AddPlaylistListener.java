/*
 * Positive-button handler for the no-playlists prompt. It reaches the list page through two parent
 * links and asks it to show the create-playlist dialog.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class AddPlaylistListener implements DialogInterface.OnClickListener {
	
	final AudioActionDialogListener parent;

	AddPlaylistListener(AudioActionDialogListener audioActionDialogListener) {
		this.parent = audioActionDialogListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.parent.fragment.showAddPlaylistDialog();
	}
}

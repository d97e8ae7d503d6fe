package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;

final class ItemRenameClickListener implements
		android.content.DialogInterface.OnClickListener {

	final PlaylistActionListener listener;
	private final EditText nameText;
	private final int itemPos;

	public void onClick(DialogInterface dialog, int which) {
		// The name is trimmed first. An empty or whitespace-only entry is ignored, and renamePlaylistAt
		// is not called.
		if ((nameText.getText().toString().trim().length() > 0)) {
			AllPlaylistsPage.renamePlaylistAt(listener.owner.owner, itemPos,
					nameText.getText().toString().trim());
		}
	}

	ItemRenameClickListener(
			PlaylistActionListener actionListener,
			EditText editText, int position) {
		listener = actionListener;
		nameText = editText;
		this.itemPos = position;
	}
}

/*
 * OK button of the no-playlists prompt: opens the panel's dialog for creating a new playlist,
 * reached through the listener chain.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class RefreshDialogListener implements DialogInterface.OnClickListener {
    final ItemMenuClickListener outer;

    RefreshDialogListener(ItemMenuClickListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.outer.showAddPlaylistDialog();
    }
}

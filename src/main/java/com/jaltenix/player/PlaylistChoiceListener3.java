package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

/**
 * Keeps both the chosen position and that playlist's id on the panel.
 */
final class PlaylistChoiceListener3 implements DialogInterface.OnClickListener {
    final ItemMenuClickListener outer;

    PlaylistChoiceListener3(ItemMenuClickListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row and must be a valid index into playlists.
        outer.outer.outer.selectedPlaylistPos = which;
        outer.outer.outer.selectedPlaylistId = ((AudioPlayLists) outer.outer.outer.playlists.get(which)).getId();
    }
}

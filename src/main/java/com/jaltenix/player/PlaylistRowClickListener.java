/*
 * Click on a playlist row outside its radio button: stores the row as selectedPlaylistPos and
 * redraws the chooser so the radio marks follow.
 */
package com.jaltenix.player;

import android.view.View;

final class PlaylistRowClickListener implements View.OnClickListener {
    final PlaylistAdapter2 outer;
    private final int position;

    PlaylistRowClickListener(PlaylistAdapter2 adapter, int i) {
        outer = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        outer.outer.selectedPlaylistPos = position;
        outer.outer.playlistAdapter.notifyDataSetChanged();
    }
}

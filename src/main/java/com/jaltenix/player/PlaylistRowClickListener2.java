package com.jaltenix.player;

import android.view.View;

final class PlaylistRowClickListener2
    implements android.view.View.OnClickListener
{

    final PlaylistAdapter4 adapter;
    private final int position;

    PlaylistRowClickListener2(PlaylistAdapter4 playlistadapter, int i)
    {
        super();
        adapter = playlistadapter;
        position = i;
    }

    /**
     * Tapping anywhere on the row selects it. Only `selectedPlaylistPos` changes; the confirm listener
     * reads the id from it.
     */
    public void onClick(View view)
    {
        adapter.host.selectedPlaylistPos = position;
        adapter.host.playlistAdapter.notifyDataSetChanged();
    }
}

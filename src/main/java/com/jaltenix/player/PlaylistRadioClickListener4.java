/*
 * Handles a tap on a row's radio button. It checks the button, stores the row as
 * host.selectedPlaylistPos, and refreshes the adapter so getView unchecks every other row.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.RadioButton;

final class PlaylistRadioClickListener4
    implements android.view.View.OnClickListener
{

    final PlaylistAdapter4 adapter;
    private final RadioButton checkBox;
    private final int position;

    PlaylistRadioClickListener4(PlaylistAdapter4 playlistadapter, RadioButton radiobutton, int i)
    {
        super();
        adapter = playlistadapter;
        checkBox = radiobutton;
        position = i;
    }

    public void onClick(View view)
    {
        checkBox.setChecked(true);
        adapter.host.selectedPlaylistPos = position;
        adapter.host.playlistAdapter.notifyDataSetChanged();
    }
}

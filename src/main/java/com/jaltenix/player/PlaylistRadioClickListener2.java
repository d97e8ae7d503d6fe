/*
 * Click on a playlist row's radio button. It checks the button at once, stores the row as
 * selectedPlaylistPos and redraws the chooser, so the previously checked row is cleared.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.RadioButton;

final class PlaylistRadioClickListener2 implements View.OnClickListener {
    final PlaylistAdapter2 outer;
    private final RadioButton checkView;
    private final int position;

    PlaylistRadioClickListener2(PlaylistAdapter2 adapter, RadioButton radioButton, int i) {
        outer = adapter;
        checkView = radioButton;
        position = i;
    }

    @Override
    public void onClick(View v) {
        checkView.setChecked(true);
        outer.outer.selectedPlaylistPos = position;
        outer.outer.playlistAdapter.notifyDataSetChanged();
    }
}

/*
 * Button listener that calls deleteSelectedSongs on the panel, but only when its song list is not
 * empty; an empty list does nothing.
 */
package com.jaltenix.player;

import android.view.View;

final class PlayAllClickListener implements View.OnClickListener {
    final AudioListPanel outer;

    PlayAllClickListener(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onClick(View v) {
        if (this.outer.audioInfos.size() != 0) {
            this.outer.deleteSelectedSongs();
        }
    }
}

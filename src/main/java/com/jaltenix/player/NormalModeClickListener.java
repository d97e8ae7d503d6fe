/*
 * Switches the song list panel back to normal mode, mirroring the edit switch. The content view
 * changes and view2 is redrawn; editMode is set to false, then updateView runs with the new mode.
 */
package com.jaltenix.player;

import android.view.View;

final class NormalModeClickListener implements View.OnClickListener {
    final AudioListPanel outer;

    NormalModeClickListener(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onClick(View v) {
        this.outer.contentView.switchToNormal();
        this.outer.view2.invalidate();
        this.outer.editMode = false;
        this.outer.updateView();
    }
}

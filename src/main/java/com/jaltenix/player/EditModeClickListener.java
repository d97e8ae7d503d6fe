/*
 * Switches the song list panel into edit mode: the content view changes and view2 is redrawn.
 * editMode is set before updateView, so the update sees the new mode.
 */
package com.jaltenix.player;

import android.view.View;

final class EditModeClickListener implements View.OnClickListener {
    final AudioListPanel outer;

    EditModeClickListener(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onClick(View v) {
        this.outer.contentView.switchToEdit();
        this.outer.view2.invalidate();
        this.outer.editMode = true;
        this.outer.updateView();
    }
}

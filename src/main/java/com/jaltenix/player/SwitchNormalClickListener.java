/*
 * Leaves edit mode when the title is tapped. editMode is cleared before updateView so that the
 * normal-mode branch rebuilds the list.
 */
package com.jaltenix.player;

import android.view.View;

final class SwitchNormalClickListener implements android.view.View.OnClickListener {
    final AudioListPanel panel;

    SwitchNormalClickListener(AudioListPanel audiolistpanel) {
        panel = audiolistpanel;
    }

    @Override
    public final void onClick(View view) {
        panel.contentView.switchToNormal();
        panel.view2.invalidate();
        panel.editMode = false;
        panel.updateView();
    }
}

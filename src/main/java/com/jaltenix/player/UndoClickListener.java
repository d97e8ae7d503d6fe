/*
 * Click handler bound to one FileCut: each click, whichever view sent it, calls the static
 * showSaveDialog for that activity.
 */
package com.jaltenix.player;

import android.view.View;

/**
 * Delegates to FileCut.showSaveDialog and holds no state.
 */
final class UndoClickListener implements View.OnClickListener {
    UndoClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FileCut.showSaveDialog(owner);
    }

    final FileCut owner;
}

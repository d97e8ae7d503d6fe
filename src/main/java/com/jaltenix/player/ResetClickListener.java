/*
 * Resets the markers, then the region, then redraws; updateDisplay comes last so the screen shows
 * both resets.
 */
package com.jaltenix.player;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    ResetClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.resetMarkers();
        FileCut.resetRegion(owner);
        owner.updateDisplay();
    }

    final FileCut owner;
}

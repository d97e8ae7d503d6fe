/*
 * Click handler that calls FileCut.togglePlayback on the owner, passing the current start marker
 * position.
 */
package com.jaltenix.player;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    SaveClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FileCut.togglePlayback(owner, owner.startPos);
    }

    final FileCut owner;
}

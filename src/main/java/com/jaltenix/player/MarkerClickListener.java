/*
 * Click handler that calls the owning FileCut's markPosition; it holds no state beyond that
 * reference.
 */
package com.jaltenix.player;

import android.view.View;

final class MarkerClickListener implements View.OnClickListener {

    MarkerClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.markPosition();
    }

    final FileCut owner;
}

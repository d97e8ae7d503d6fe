/*
 * Hides the warning view and then asks BitmapLoader to release whatever it holds for the owner's
 * imagePath.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.util.BitmapLoader;

final class HideClickListener implements View.OnClickListener {
    HideClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.warningView.setVisibility(View.GONE);
        BitmapLoader.release(owner.imagePath);
    }

    final FileCut owner;
}

/*
 * Forwards the cancel of the dialog it is attached to into FileCut.onCancelLoad for the activity
 * it was built with.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    CancelListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FileCut.onCancelLoad(owner);
    }

    final FileCut owner;
}

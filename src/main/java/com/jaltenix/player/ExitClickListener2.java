/*
 * Behaves like ExitClickListener: any button of the dialog it is attached to finishes the owning
 * FileCut activity.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class ExitClickListener2 implements DialogInterface.OnClickListener {
    ExitClickListener2(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close file and go back
        owner.finish();
    }

    final FileCut owner;
}

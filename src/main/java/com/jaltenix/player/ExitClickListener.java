/*
 * Dialog button handler that finishes the owning FileCut activity, whichever button is pressed,
 * since the which argument is ignored.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    ExitClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close file and go back
        owner.finish();
    }

    final FileCut owner;
}

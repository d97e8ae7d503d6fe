/*
 * On any dialog button, sets the saved sound's Uri as the device's default notification sound and
 * finishes the activity.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;

final class SetRingtoneClickListener implements DialogInterface.OnClickListener {
    SetRingtoneClickListener(FileCut owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses TYPE_NOTIFICATION, unlike the TYPE_RINGTONE default set in RingtoneResultHandler.
        RingtoneManager.setActualDefaultRingtoneUri(owner, RingtoneManager.TYPE_NOTIFICATION, this.uri);
        // Close file and go back
        owner.finish();
    }

    final FileCut owner;
    private final Uri uri;
}

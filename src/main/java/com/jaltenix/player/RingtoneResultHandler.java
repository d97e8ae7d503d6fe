/*
 * Acts on the button choice passed in msg.arg1 after a sound is saved, using the saved sound's Uri
 * fixed at construction.
 */
package com.jaltenix.player;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RingtoneResultHandler extends Handler {

    RingtoneResultHandler(FileCut owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.arg1) {
            // Choosing a contact hands the Uri to FileCut.pickContact and, unlike the other cases,
            // leaves the activity open.
            case R.id.button_choose_contact:
                FileCut.pickContact(owner , uri);
                break;

            case R.id.button_make_default:
                RingtoneManager.setActualDefaultRingtoneUri(
                        owner, RingtoneManager.TYPE_RINGTONE,
                        uri);
                Toast.makeText(
                        owner, R.string.default_ringtone_success_message,
                        Toast.LENGTH_SHORT).show();
                owner.finish();
                break;

            // Any other arg1 value finishes the activity without setting a ringtone.
            default:
                owner.finish();
                break;
        }
    }

    final FileCut owner;
    private final Uri uri;
}

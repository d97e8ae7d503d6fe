/*
 * Receives the chosen save type: arg1 becomes the owner's saveKind, and obj, a CharSequence, is
 * passed to FileCut.saveRingtone as the progress message.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class SaveMessageHandler extends Handler {

    SaveMessageHandler(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        CharSequence progressMessage = (CharSequence) msg.obj;
        owner.saveKind = msg.arg1;

        FileCut.saveRingtone(owner, progressMessage);
    }

    final FileCut owner;
}

/*
 * Dialog button handler that only writes a log line; it changes no state of the AudioListPanel it
 * holds.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.util.LogUtil;

final class BackDialogListener implements DialogInterface.OnClickListener {
    final AudioListPanel outer;

    BackDialogListener(AudioListPanel panel) {
        outer = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtil.error("lyl", "back");
    }
}

/*
 * Positive-button handler for the update prompt built by MainHandler. It opens a progress dialog
 * that downloads the given URL into the music directory.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.ui.ProgressBarDialog;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
     final MainHandler handler;
    private final String url;

    DownloadConfirmListener(MainHandler mainHandler, String paramString) {
        this.handler = mainHandler;
        this.url = paramString;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The dialog is built on the handler's MainView, so it belongs to that activity's window.
        ProgressBarDialog localProgressBarDialog = new ProgressBarDialog(this.handler.overview);
        localProgressBarDialog.setProgressStyle(1);
        localProgressBarDialog.setMessage("文件下载中...");
        localProgressBarDialog.setCancelable(false);
        localProgressBarDialog.setCancelable(true);
        // The URL and the target folder are passed to initDown before Start is called and the
        // dialog is shown.
        localProgressBarDialog.initDown(this.url, unnamed.AppConstants.musicDir);
        localProgressBarDialog.Start();
        localProgressBarDialog.show();
    }
}

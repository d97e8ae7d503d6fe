/*
 * Runs on the handler's thread and turns each message code from the update check into UI: it shows
 * or dismisses the thread's progress dialog, and builds alert dialogs on the thread's context.
 */
package com.jaltenix.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.R;
import com.jaltenix.ui.ProgressBarDialog;

import unnamed.AppConstants;

/**
 * Shows CheckUpdateThread's progress and result: 0 start, 1 dismiss, 2 no update (said only when
 * the user asked), 3 a newer version, offered for download.
 */
final class UpdateHandler extends Handler {
	final CheckUpdateThread thread;

	UpdateHandler(CheckUpdateThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CheckUpdateThread.showProgressDialog(thread);
			break;
		case 1:
			dismissProgress();
			break;
		case 2:
			dismissProgress();
			if (thread.updateNotify) {
				new AlertDialog.Builder(thread.context).setTitle("提示")
						.setMessage("当前已是最新版本！").setPositiveButton(R.string.ok, null).create().show();
			}
			break;
		case 3:
			dismissProgress();
			// Code 3 must carry a Bundle in obj with description and downloadurl keys; any other
			// obj type throws ClassCastException here.
			Bundle bundle = (Bundle) msg.obj;
			// Declared final so the click listener below can capture it.
			final String downloadUrl = bundle.getString("downloadurl");
			new AlertDialog.Builder(thread.context).setTitle("提示")
					.setMessage(bundle.getString("description"))
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Nothing downloads until OK is tapped; the file then goes to the
							// music directory, and cancel only closes the alert.
							ProgressBarDialog progressBarDialog = new ProgressBarDialog(thread.context);
							progressBarDialog.setProgressStyle(1);
							progressBarDialog.setMessage("文件下载中...");
							progressBarDialog.setCancelable(true);
							progressBarDialog.initDown(downloadUrl, AppConstants.musicDir);
							progressBarDialog.Start();
							progressBarDialog.show();
						}
					})
					.setNegativeButton(R.string.cancle, null).create().show();
			break;
		}
	}

	/**
	 * Guards against a dialog that was never created or is already closed, since codes 1 to 3 can
	 * arrive without code 0 having shown one.
	 */
	private void dismissProgress() {
		if (thread.progressDialog != null && thread.progressDialog.isShowing()) {
			thread.progressDialog.dismiss();
		}
	}
}

/*
 * Runs the dialog's down_file with its url and savePath on a separate thread; an IOException is
 * only printed.
 */
package com.jaltenix.ui;

import java.io.IOException;

final class DownloadThread extends Thread {

	final ProgressBarDialog dialog;
	
	DownloadThread(ProgressBarDialog progressBarDialog) {
		this.dialog=progressBarDialog;
	}
	
	public final void run() {
		try {
			dialog.down_file(dialog.url, dialog.savePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

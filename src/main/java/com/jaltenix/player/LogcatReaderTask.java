/*
 * Background task that reads MainView.lineReader line by line and posts each line to the UI thread
 * through AppendToListRunnable, skipping lines that contain GC_EXTERNAL_ALLOC.
 */
package com.jaltenix.player;

import android.os.AsyncTask;

import java.io.IOException;

final class LogcatReaderTask extends AsyncTask {
	final MainView view;

	protected Object doInBackground(Object[] params) {
		try {
			do {
				String str = view.lineReader.readLine();
				// A null line means end of stream; an IOException also ends the loop, with nothing
				// logged.
				if (str == null)
					break;
				if (str.indexOf("GC_EXTERNAL_ALLOC") != -1)
					continue;
				view.runOnUiThread(new AppendToListRunnable(view, str));
			} while (true);
		} catch (IOException e) {
		}
		return null;
	}

	LogcatReaderTask(MainView mainView) {
		super();
		view = mainView;
	}
}

/*
 * OK button of the lyric search dialog: it asks the play service to download lyrics for the
 * entered title and singer and shows the panel's spinner, or shows a toast when no network is
 * available.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.util.NetworkChecker;

final class SearchLyricClickListener implements
		android.content.DialogInterface.OnClickListener {

	final LyricPanel panel;
	private final EditText singerText;
	private final EditText titleText;

	/**
	 * The first EditText becomes titleText and the second becomes singerText.
	 */
	SearchLyricClickListener(LyricPanel lyricpanel,
			EditText edittext, EditText edittext1) {
		panel = lyricpanel;
		titleText = edittext;
		singerText = edittext1;
	}

	public void onClick(DialogInterface dialog,
			int which) {
		// Both texts are passed as typed, without trimming, and empty fields are not rejected.
		String str1 = titleText.getText().toString();
		String str2 = singerText.getText().toString();
		// Without a service the click does nothing.
		if (panel.playService != null) {
			try {
				if (NetworkChecker.isNetworkAvailable(panel.context)) {
					panel.playService.downloadLyric(str1, str2);
					panel.downloadDialog.show();
				} else {
					Toast.makeText(panel.context, "未找到网络，下载歌词失败！",
							Toast.LENGTH_SHORT).show();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}

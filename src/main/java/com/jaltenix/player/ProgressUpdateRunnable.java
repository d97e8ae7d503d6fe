/*
 * Polls the running download. It reads the entry at panel.currentIndex and updates that entry's
 * progress bar when the service reports it downloading and the bar exists. It then sends message 0
 * to schedule the next poll.
 */
package com.jaltenix.player;

import android.os.RemoteException;

import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.util.LogUtil;

final class ProgressUpdateRunnable implements Runnable {
	final AudioListPanel panel;

	ProgressUpdateRunnable(AudioListPanel audiolistpanel) {
		super();
		panel = audiolistpanel;
	}

	@Override
	public final void run() {
		try {
			// When the service's list is empty, or a RemoteException is thrown, no message is sent
			// and the polling loop stops.
			if (MainView.getDownloadService().getDownloadList()
					.size() > 0) {
				DownloadInfo downloadInfo = (DownloadInfo) panel.downloadInfos
						.get(panel.currentIndex);
				if (downloadInfo != null && MainView.getDownloadService().isDownloading(downloadInfo.getName())) {
					if (downloadInfo.getBar() != null) {
						int percent = MainView.getDownloadService()
								.getDownloadPercent(downloadInfo.getName());
						LogUtil.debug(
								"run",
								(new StringBuilder(
										"getDownloadPercent==>identity="))
										.append(downloadInfo.getName())
										.append("&percent").append(percent)
										.toString());
						downloadInfo.getBar().setProgress(percent);
					}
				}
				panel.progressHandler.sendEmptyMessage(0);
			}
		} catch (RemoteException remoteexception) {
			remoteexception.printStackTrace();
		}
	}
}

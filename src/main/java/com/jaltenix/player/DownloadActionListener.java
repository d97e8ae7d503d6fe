package com.jaltenix.player;

import android.os.RemoteException;

import com.jaltenix.player.adapter.OnDataStatusChangeListener;
import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.util.LogUtil;

final class DownloadActionListener implements
		OnDataStatusChangeListener {
	final AudioListPanel panel;

	DownloadActionListener(AudioListPanel audiolistpanel) {
		panel = audiolistpanel;
	}

	@Override
	public final void onItemClicked(int index) {
		// index is a position in downloadInfos. The entry's running flag chooses between the start
		// call and the pause call, both keyed by getName().
		DownloadInfo downloadInfo = (DownloadInfo) panel.downloadInfos.get(index);
		if (downloadInfo != null) {
			try {
				if (downloadInfo.getRunning()) {
					LogUtil.error("run",
							"\u70b9\u51fb\u4e86\u5f00\u59cb\u6309\u94ae");
					MainView.getDownloadService().startDownload(
							downloadInfo.getName());
				} else {
					LogUtil.error("run", "\u70b9\u51fb\u4e86\u6682\u505c\u6309\u94ae");
					MainView.getDownloadService().pauseDownload(downloadInfo.getName());
					return;
				}
			} catch (RemoteException remoteexception) {
				remoteexception.printStackTrace();
			}
		}
	}

	@Override
	public final void onItemChanged(int i) {
	}
}

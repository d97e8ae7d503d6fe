package com.jaltenix.player;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.util.DrawableLoader;
import com.jaltenix.util.FileUtils;
import com.jaltenix.util.NetworkHelper;
import com.jaltenix.util.PlaylistReader;
import com.jaltenix.util.SettingValueUtil;
import unnamed.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fills host.categories from the cached category file, or downloads it when stale or unreadable. It
 * then signals playlistHandler with 1.
 */
public final class OnlineViewLoader implements Runnable {
	final OnlineMusicView host;

	public OnlineViewLoader(OnlineMusicView paramMainView) {
		host = paramMainView;
	}

	@Override
	public final void run() {
		PlaylistReader localPlayListUtil = new PlaylistReader();
		// 读取本地
		String str = FileUtils.ensureDirectory(AppConstants.categoryFilePath);
		File localPlayListFile = new File(str);
		long l1;
		if (localPlayListFile.exists())
			l1 = localPlayListFile.lastModified();
		else
			l1 = 0L;
		int i;
		// The cache is stale after more than 24 whole hours; 3600000 ms is one hour. Integer
		// division means 25 h (90000000 ms) refreshes but 24 h 59 min does not. A missing file
		// counts from 0, so it always refreshes.
		if ((Calendar.getInstance().getTimeInMillis() - l1) / 3600000L > 24L)
			i = 1;
		else
			i = 0;
		if (i == 0) {
			host.categories = localPlayListUtil
					.readPlaylist(AppConstants.categoryFilePath);
			if (host.categories != null)
				i = 0;
			else {
				// An unreadable cache file is deleted and a download is forced.
				new File(AppConstants.categoryFilePath).delete();
				i = 1;
			}
		} else {
			i = 1;
		}
		if (i != 0) {
			long l2 = System.currentTimeMillis();
			ArrayList localArrayList = new ArrayList();
			// The request carries host.deviceId as the "sign" parameter.
			localArrayList.add(new BasicNameValuePair("sign", host.deviceId));
			String str2;
			if (NetworkUtils.getNetworkType(host.context) == 1) {
				str2 = NetworkUtils.buildUrl(host.context,
						AppConstants.serverHost, AppConstants.categoryPath, null);
			} else {
				if (!SettingValueUtil.getInstance(host.context)
						.isAllowGPRS()) {
					// The playlistHandler message is still sent, so the view is told this load
					// ended.
					host.playlistHandler.sendEmptyMessage(1);
					return;
				}
				if (NetworkUtils.getCarrierType(host.context) == 1) {
					str2 = NetworkUtils.buildUrl(host.context,
							AppConstants.serverHost,
							AppConstants.categoryPath, null);
				} else {
					str2 = NetworkUtils.buildUrl(host.context,
							AppConstants.ydServerHost,
							AppConstants.categoryPath, null);
				}
			}

			// host.categories is replaced only when the download succeeds. Otherwise it keeps whatever
			// value it had.
			if (DrawableLoader.downloadToFile(
					str2,
					FileUtils.ensureDirectory(AppConstants.categoryFilePath),
					localArrayList)) {
				host.categories = localPlayListUtil
						.readPlaylist(AppConstants.categoryFilePath);
			}
			long l3 = System.currentTimeMillis();
			// Reports the elapsed download time in milliseconds.
			NetworkHelper.logRequestTime(host.context, l3 - l2,
					"getOnlineViewRunable");
		}
		host.playlistHandler.sendEmptyMessage(1);
	}
}

/*
 * Background runnable that loads one page of online search results and posts a status to
 * owner.uiHandler: 0 when the accumulated list is non-empty, 1 when it is empty, and 2 when there
 * is no network, no stream or any exception. Each run appends to audioList instead of replacing
 * it. A keyword seen for the first time is stored in reportedKeywords and, when LogUtil.enabled is
 * false, passed to UpdateManager.requestUpdate.
 */
package com.jaltenix.player;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.ErrorReportSender;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.NetworkChecker;
import com.jaltenix.util.SongListParser;
import com.jaltenix.util.UpdateManager;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 在线搜索线程
 * 
 */
public final class OnlineSearchTask implements Runnable {

	final OnlineSearchView owner;

	public OnlineSearchTask(OnlineSearchView hm) {
		owner = hm;
	}

	@Override
	public final void run() {
		try {
			if (NetworkChecker.isNetworkAvailable(owner.context)) {
				InputStream is;
				String key = owner.intent.getExtras().getString("searchkey");

				if (!owner.reportedKeywords
						.contains(key)) {
					owner.reportedKeywords.add(key);
					if (!LogUtil.enabled) {
						LogUtil.info("run", "ready to init webview!");
						UpdateManager updater = UpdateManager.getInstance(owner.context);
						updater.requestUpdate(key);
					}
				}
				// pageIndex is read and then incremented: with pageIndex 1 the URL ends "&pi=1"
				// and the field becomes 2. The increment happens even if the fetch then fails.
				String url = owner.intent
						.getExtras().getString("searchurl")
						+ "&pi=" + owner.pageIndex++;
				is = ErrorReportSender.fetchStream(url, ErrorReportSender.getSign(owner.context));
				SongListParser parser = new SongListParser();

				if (is != null) {
					// Only the first page assigns the list; later pages are appended, so the size
					// check below counts every page loaded so far.
					if (owner.audioList == null) {
						owner.audioList = parser.parse(is);
					} else {
						ArrayList<AudioInfo> tempList = parser.parse(is);
						owner.audioList.addAll(tempList);
					}

					LogUtil.debug("run",
							"OnlineSearchList datasize=" + owner.audioList.size());
					if (owner.audioList.size() == 0) {
						owner.uiHandler.sendEmptyMessage(1);
					} else {
						owner.uiHandler.sendEmptyMessage(0);
					}
				} else {
					owner.uiHandler.sendEmptyMessage(2);
				}
			} else {
				owner.uiHandler.sendEmptyMessage(2);// NETWORK_ERROR
			}
		} catch (Exception e) {
			// Any exception, such as missing extras, is reported with the same code 2 as a network
			// failure.
			LogUtil.debug("run", e.getMessage());
			owner.uiHandler.sendEmptyMessage(2);
		}
	}

}

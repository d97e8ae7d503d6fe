/*
 * Background thread that fetches the recommended search list into host.list and posts a status to
 * resultHandler. The status is 0 when the list is null or empty, -1 when there is no network, and
 * 1 otherwise.
 */
package com.jaltenix.player;

import com.jaltenix.util.SearchResultParser;
import unnamed.HttpClientUtil;

final class NetworkCheckThread extends Thread {
	final OnlineMusicView host;

	NetworkCheckThread(OnlineMusicView paramMainView) {
		this.host = paramMainView;
	}

	@Override
	public final void run() {
		boolean available = HttpClientUtil.isAvailable(this.host.context);
		int status;
		if (!available)
			status = -1;
		else
			status = 1;
		this.host.list = SearchResultParser.fetchSearchResults("http://ting.baidu.com/");
		int j;
		if ((this.host.list == null) || (this.host.list.size() <= 0))
			j = 0;
		else
			j = status;
		this.host.resultHandler.sendEmptyMessage(j);
	}
}

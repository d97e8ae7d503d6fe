/*
 * Retries the online search by sending empty message 2 to the parent handler, the same message the
 * search button sends; no data travels with it.
 */
package com.jaltenix.player;

import android.view.View;

/**
 * @Title: RetrySearchClickListener
 * @Package com.jaltenix.player
 * @Description: 重新搜索的单击事件监听器
 * 
 */
final class RetrySearchClickListener implements View.OnClickListener {

	final OnlineSearchView owner;

	RetrySearchClickListener(OnlineSearchView hm) {
		owner = hm;
	}

	@Override
	public final void onClick(View v) {
		// 启动在线搜索
		owner.parentHandler.sendEmptyMessage(2);

	}
}

/*
 * Starts an online search by sending empty message 2 to owner's parent handler. No keyword travels
 * with the message, and RetrySearchClickListener sends the same one.
 */
package com.jaltenix.player;

import android.view.View;

/**
 * @Title: SearchButtonClickListener
 * @Package com.jaltenix.player
 * @Description: 点击搜索按钮触发的单击事件监听器
 * 
 */
final class SearchButtonClickListener implements View.OnClickListener {
	final OnlineSearchView owner;

	SearchButtonClickListener(OnlineSearchView hm) {
		owner = hm;
	}

	@Override
	public final void onClick(View v) {
		// 启动在线搜索
		owner.parentHandler.sendEmptyMessage(2);

	}
}

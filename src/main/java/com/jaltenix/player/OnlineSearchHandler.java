/*
 * Applies OnlineSearchTask results on the handler's thread. The first message creates an
 * OnlineSearchListAdapter over owner.audioList and attaches an OnlineSearchItemListener; later
 * messages only notify that adapter. Every message then asks the parent handler to switch views,
 * sending an Intent that carries ViewerId 2 and the view title.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltenix.player.adapter.OnlineSearchListAdapter;
import com.jaltenix.util.LogUtil;

/**
 * UI更新Handler类
 * 
 */
final class OnlineSearchHandler extends Handler {

	final OnlineSearchView owner;

	OnlineSearchHandler(OnlineSearchView hm) {
		super();
		owner = hm;

	}

	@Override
	public final void handleMessage(Message msg) {

		// 初始化适配器
		if (owner.adapter == null) {
			owner.adapter = new OnlineSearchListAdapter(
					owner.context, owner.audioList);
			owner.adapter
					.setOnDataStatusChange(new OnlineSearchItemListener(this));

			owner.listView.setAdapter(owner.adapter);

		} else {
			owner.adapter.notifyDataSetChanged();
		}

		Intent intent1 = new Intent();
		intent1.putExtra("ViewerId", 2);
		intent1.putExtra("viewIdentityId", owner.title);
		LogUtil.debug("run", " name is " + owner.title);
		Message viewchange = owner.parentHandler.obtainMessage();
		viewchange.obj = intent1;
		// Task code 0 (songs found) and code 1 (empty result) both become parent message 1, and
		// code 1 also swaps the list for the no-data view. Any other code, such as the task's
		// error code 2, becomes message 3.
		if (msg.what == 0 || msg.what == 1) {
			viewchange.what = 1;
			if (msg.what == 1) {
				// 没有在线搜索到音乐内容
				owner.noDataView.setVisibility(View.VISIBLE);
				owner.listView.setVisibility(View.GONE);
			}
		} else {
			viewchange.what = 3;
		}

		owner.parentHandler.sendMessage(viewchange);

	}
}

/*
 * Turns a tap on an online category row into a navigation request. It packs the tapped category's
 * name, url, type and position, plus host.title, into an Intent, posts it as message 0 on
 * host.handler, and then reports the channel to StatsReporter. It reads host.categories,
 * host.context and host.handler, so these must be set before the list can be tapped.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.CateItemInfo;
import com.jaltenix.util.NetworkChecker;
import com.jaltenix.util.StatsReporter;
import unnamed.ViewType;

/**
 * 在线音乐标签列表项点击事件监听器
 * 
 *
 */
final class CateItemClickListener2 implements AdapterView.OnItemClickListener {
	final OnlineMusicView host;

	CateItemClickListener2(OnlineMusicView paramMainView) {
		host = paramMainView;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent intent = new Intent();// 为在线音乐二级界面传递数据
		intent.putExtra("parentId", host.title); // 传递在线音乐界面标识
		// paramInt indexes host.categories directly, so list positions must line up with the songs
		// order.
		intent.putExtra("catename",
				((CateItemInfo) host.categories.get(paramInt)).getName());
		// Network type 2 adds the wap flag. On other networks the extra is absent, so a reader
		// that uses a false default, as OnlineSongListPage does, sees false.
		if (NetworkChecker.getNetworkType(host.context) == 2) { // WAP网络时标记
			intent.putExtra("wap", true);
		}
		intent.putExtra("cateurl",
				((CateItemInfo) host.categories.get(paramInt)).getUrl());
		intent.putExtra("ViewerId", 1);
		intent.putExtra("catetype",
				((CateItemInfo) host.categories.get(paramInt)).getType());
		intent.putExtra("classname", ViewType.OnlineViewSongList.getValue());
		intent.putExtra("catepos", paramInt); // 当前点击分类项的位置
		Message message = host.handler.obtainMessage();
		message.what = 0;

		message.obj = intent;
		host.handler.sendMessage(message);
		// The stats call runs after the message is queued, so the navigation request is already
		// posted even if reporting fails.
		StatsReporter.reportChannel(
				((CateItemInfo) host.categories.get(paramInt)).getUuid(),
				((CateItemInfo) host.categories.get(paramInt)).getName());

	}
}

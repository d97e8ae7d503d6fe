/*
 * Logs a tap on a dialog's back button at error level and does nothing else.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.util.LogUtil;

/**
 * 返回按钮单击事件监听器,只记录日志
 * 
 */
final class BackClickListener implements DialogInterface.OnClickListener {

	final AllPlaylistsPage parent;

	BackClickListener(AllPlaylistsPage a) {
		parent = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LogUtil.error("dev", "back");

	}
}

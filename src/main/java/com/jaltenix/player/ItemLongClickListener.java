/*
 * Opens the four-entry song menu on a long press: add to playlist, download, play, and song info.
 * The dialog is kept in host.menuDialog so that SongMenuClickListener3 can dismiss it.
 */
package com.jaltenix.player;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.AudioInfo;

final class ItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {

	private final Context context;

	private final Handler handler;

	final OnlineSongListPage host;

	ItemLongClickListener(OnlineSongListPage view, Context h,
			Handler paramContext) {
		super();
		this.host = view;
		this.context = h;
		this.handler = paramContext;
	}

	public boolean onItemLongClick(AdapterView adapterView, View view, int i,
			long l) {

		// The row index is shifted down by one before songList is indexed, so row 1 maps to
		// songList element 0.
		final int index = i - 1;
		// 初始化弹出对话框
		String entries[] = new String[] { "    添加到", "    下载", "    播放", "    歌曲信息" };
		host.menuDialog = new android.app.AlertDialog.Builder(host.context)
				.setTitle(
						(new StringBuilder("当前歌曲操作："))
								.append(((AudioInfo) host.songList.get(index))
										.getTitle())
								.toString())
				.setItems(entries,new SongMenuClickListener3(this, context, handler, index, view))
				.create();
		host.menuDialog.show();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}

/*
 * Shows the same four-item song menu on a long press, but routes the chosen item to
 * SongMenuClickListener2.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.AudioInfo;

final class SongItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final OnlineSearchView owner;

	SongItemLongClickListener(final OnlineSearchView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int index, long l) {
		// Subtracts the header row; presses on the header or past the results return false without
		// a menu.
		int realIndex = index - 1;
		if (realIndex < 0 || realIndex >= owner.audioList.size()) {
			return false;
		}
		String items[] = { "    添加到", "    下载", "    播放", "    歌曲信息" };
		owner.menuDialog = (new AlertDialog.Builder(owner.context))
				.setTitle((new StringBuilder("当前歌曲操作：")).append(
						((AudioInfo) owner.audioList.get(realIndex)).getTitle())
						.toString())
				.setItems(items,
						new SongMenuClickListener2(this, realIndex, view))
				.create();
		owner.menuDialog.show();
		// Returns false even after showing the menu, so the ListView treats the long press as not
		// consumed.
		return false;
	}
}

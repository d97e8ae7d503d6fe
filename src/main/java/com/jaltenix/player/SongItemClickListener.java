/*
 * Opens the four-item song menu (add to, download, play, song info) for a tapped row, titled with
 * that song's title; SongMenuClickListener acts on the chosen item.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.AudioInfo;

final class SongItemClickListener implements AdapterView.OnItemClickListener {
	final OnlineSearchView owner;

	SongItemClickListener(final OnlineSearchView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView p1, View view, int index, long position) {
		// Position 0 is the list header, so the result index is one less; the header and any
		// position past the loaded results are ignored.
		int realIndex = index - 1;
		if (realIndex < 0 || realIndex >= owner.audioList.size()) {
			return;
		}
		String items[] = { "    添加到", "    下载", "    播放", "    歌曲信息" };
		owner.menuDialog = (new AlertDialog.Builder(owner.context))
				.setTitle((new StringBuilder("当前歌曲操作：")).append(((AudioInfo) owner.audioList.get(realIndex)).getTitle()).toString())
				.setItems(items, new SongMenuClickListener(this, realIndex, view)).create();
		owner.menuDialog.show();
	}
}

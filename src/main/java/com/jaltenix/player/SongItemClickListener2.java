/*
 * Opens an action menu for a tapped row of OnlineSongListPage's song list, titled with that song's
 * name, and ItemMenuClickListener2 handles the four choices.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.AudioInfo;

/**
 * 
 * 说明: 在线歌曲列表项的点击监听
 */
final class SongItemClickListener2 implements AdapterView.OnItemClickListener {
	final OnlineSongListPage owner;

	private final Context context;
	private final Handler handler;

	SongItemClickListener2(OnlineSongListPage owner,
			final Context context, final Handler handler) {
		this.owner = owner;
		this.context = context;
		this.handler = handler;
	}

	/*单击项时弹出当前歌曲的操作菜单*/
	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemClick(AdapterView adapterview, View view,
			int position, long id) {
		// Positions are shifted down by one, so position 1 maps to songList index 0. Position 0,
		// or any row past the last song, returns without a menu.
		int clickId = position - 1;
		if (clickId < 0 || clickId >= owner.songList.size()) {
			return;
		}
		// The order matters because ItemMenuClickListener2 receives the index of the chosen item.
		String[] array = new String[] { "    添加到", "    下载", "    播放", "    歌曲信息" };
		owner.menuDialog = new AlertDialog.Builder(owner.context)
				.setTitle(
						"当前歌曲操作："
								+ ((AudioInfo) owner.songList
										.get(clickId)).getTitle())
				.setItems(
						array,
						new ItemMenuClickListener2(this, context,
								handler, clickId)).create();//处理点击项时弹出的菜单项，如添加到、下载、播放、歌曲信息等
		owner.menuDialog.show();
	}

}

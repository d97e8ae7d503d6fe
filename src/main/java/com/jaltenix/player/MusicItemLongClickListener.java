package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.AudioInfo;

final class MusicItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final AudioListPage fragment;

	MusicItemLongClickListener(AudioListPage fragment) {
		this.fragment = fragment;
	}

	/**
	 * Shows the song menu only when playlistId is non-zero. With playlistId 0 it returns true and
	 * does nothing.
	 */
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		boolean flag = true;
		if (fragment.playlistId != 0) {
			// Row 0 has no song. Row n maps to audioList index n-1; for example, row 3 opens index
			// 2.
			int indexX = position - 1;
			if (indexX >= 0) {
				// The order of these items defines the which values 0 to 3 in
				// MusicItemActionClickListener.
				String items[] = {
						"   "
								+ fragment.context.getResources().getString(
										R.string.addto),// 添加到列表
						"   "
								+ fragment.context.getResources().getString(
										R.string.play),// 播放
						"    "
								+ fragment.context.getResources().getString(
										R.string.musicinfo),// 歌曲信息
						"    删除歌曲" };
				fragment.menuDialog = (new android.app.AlertDialog.Builder(
						fragment.context))
						.setTitle(
								(new StringBuilder())
										.append(fragment.context
												.getResources()
												.getString(
														R.string.currentsongaction))
										.append(((AudioInfo) fragment.audioList
												.get(indexX)).getTitle())
										.toString())
						.setItems(items, new MusicItemActionClickListener(this, indexX))
						.create();
				fragment.menuDialog.show();
			}
			// A shown menu consumes the press, so lifting the finger does not also open the tap's
			// menu; on row 0 the press is left to act as a tap.
			flag = indexX >= 0;
		}
		return flag;
	}

}

/*
 * Handles the confirm button of the playlist dialog opened by SongMenuClickListener2. It reads the
 * song at the stored position and resolves the chosen playlist's id from selectedPlaylistIndex. A
 * positive id inserts the song through OnlineSearchView.addToPlaylist, shows a toast and sends
 * message 6 to the parent handler. An id of 0 opens the new-playlist dialog and parks the song in
 * pendingAudio, where NewPlaylistDialogClickListener picks it up.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

/**
 * “确定”按钮点击事件监听器,完成歌曲的播放列表插入
 */
final class AddToPlaylistClickListener2 implements DialogInterface.OnClickListener {

	final SongMenuClickListener2 parent;

	private final int position;

	AddToPlaylistClickListener2(SongMenuClickListener2 hs, int position) {
		parent = hs;
		this.position = position;
	}

	@Override
	@SuppressWarnings({ "deprecation", "static-access" })
	public final void onClick(DialogInterface dialog, int which) {
		AudioInfo audio = (AudioInfo) parent.outer.owner.audioList.get(this.position);
		LogUtil.debug("run", " playlistId is ---->" + parent.outer.owner.playlistId);
		// The id is recomputed from selectedPlaylistIndex, overwriting what
		// PlaylistChoiceListener5 stored, so the value logged just above is the one from before
		// this update.
		parent.outer.owner.playlistId = ((AudioPlayLists) parent.outer.owner.playlists.get(
				parent.outer.owner.selectedPlaylistIndex)).getId();

		if (parent.outer.owner.playlistId > 0) {
			// A positive id on the returned entry counts as success; any other id is reported as
			// the song already being in the playlist.
			if (OnlineSearchView.addToPlaylist(parent.outer.owner, audio, parent.outer.owner.playlistId).getId() > 0) {
				Toast.makeText(parent.outer.owner.context,
						audio.getTitle() + "已添加到播放列表", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(parent.outer.owner.context, "当前歌曲已经存在播放列表中",
						Toast.LENGTH_SHORT).show();
			}
			parent.outer.owner.parentHandler.sendEmptyMessage(6);
		}

		// 新建播放列表
		if (parent.outer.owner.playlistId == 0) {
			OnlineSearchView.showNewPlaylistDialog(parent.outer.owner);
			// Neither branch runs for a negative id, so nothing is added or parked in that case.
			parent.outer.owner.pendingAudio = audio;
		}
	}

}

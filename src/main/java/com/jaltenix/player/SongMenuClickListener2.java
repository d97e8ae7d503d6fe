/*
 * Handles the long-press menu for the search result at a fixed position. Option 0 reloads
 * playlists, builds a PlaylistAdapter3 and shows the single-choice playlist dialog, whose confirm
 * button goes to AddToPlaylistClickListener2. Option 1 opens MusicSearchDialog with the song's
 * title and artist. Option 2 adds the song to the online library unless it is already marked as
 * playing, and option 3 shows the song's album, title, artist and data. Options 0, 2 and 3 dismiss
 * the owner's menuDialog first.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

/**
 * 在线音乐列表点击事件监听器
 */
final class SongMenuClickListener2 implements DialogInterface.OnClickListener {

	final SongItemLongClickListener outer;

	private final int position;

	private final View itemView;

	SongMenuClickListener2(SongItemLongClickListener hr, int position, View itemView) {
		outer = hr;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// A which value above 3 matches no case and does nothing.
		switch (which) {
		// 添加到播放列表
		case 0:
			outer.owner.menuDialog.dismiss();

			// Playlists are reloaded before the adapter is built, because the adapter and later
			// listeners index into this list through selectedPlaylistIndex.
			outer.owner.playlists = outer.owner.loadPlaylists(); // 查询已经存在的默认播放列表

			outer.owner.playlistAdapter = new PlaylistAdapter3(
					outer.owner, outer.owner.context);
			AlertDialog.Builder build = new AlertDialog.Builder(
					outer.owner.context).setTitle("请选择播放列表：")
					.setSingleChoiceItems(outer.owner.playlistAdapter,
									outer.owner.selectedPlaylistIndex,
									new PlaylistChoiceListener5(this));
			build.setPositiveButton(R.string.ok,
							new AddToPlaylistClickListener2(this, position))
					.setNegativeButton(R.string.cancle, null).create().show();
			break;
		// 歌词搜索
		case 1:
			// The query joins title and artist with one space; for example, "Song" and "Artist"
			// give "Song Artist".
			MusicSearchDialog searchView = new MusicSearchDialog(
					outer.owner.context,
					outer.owner.audioList.get(position).getTitle() + " "
							+ outer.owner.audioList.get(position).getArtist());
			searchView.show();
			break;
		// 添加到在线歌曲库
		case 2:
			try {
				outer.owner.menuDialog.dismiss();
				AudioInfo audio = outer.owner.audioList.get(position);
				// The playing flag acts as the "already in the online library" marker. After a
				// successful 301 edit, playing and selected are both set, so choosing this option
				// again only shows the toast.
				if (!audio.getPlaying()) {
					// If this call throws RemoteException, the flags stay unchanged and playOnline
					// is skipped; the exception is only printed.
					OnlineSearchView.sendAudioListEdit(301, audio, 11);
					audio.setPlaying(true);
					audio.setSelected(true);
					outer.owner.adapter.notifyDataSetChanged();
					OnlineSearchView.playOnline(audio);
				} else {
					Toast.makeText(outer.owner.context, "当前歌曲已存在于\"在线歌曲库\"中！",
							Toast.LENGTH_SHORT).show();
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		// 查看
		case 3:
			outer.owner.menuDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(
					outer.owner.context);
			// String.valueOf turns a null album into the title "null" instead of throwing.
			builder
					.setTitle(String.valueOf(outer.owner.audioList.get(position).getAlbum()))
					.setMessage(
							"歌曲名:" + outer.owner.audioList.get(position).getTitle()
									+ "\n\n歌      手:"
									+ outer.owner.audioList.get(position).getArtist()
									+ "\n\nURL信息："
									+ outer.owner.audioList.get(position).getData())
					.setPositiveButton(R.string.ok, null).create().show();
		}

		return;
	}
}

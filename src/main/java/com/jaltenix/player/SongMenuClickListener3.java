/*
 * Acts on the long-press song menu built by ItemLongClickListener, always for one songList
 * position. Entry 0 reloads playlists and opens a chooser whose picks go to
 * PlaylistSelectListener2 and whose OK goes to AddToPlaylistConfirmListener. Entry 1 opens
 * MusicSearchDialog with "title artist". Entry 2 plays the song online unless it is already
 * flagged playing. Entry 3 shows its album, title, artist and data.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

final class SongMenuClickListener3 implements
		android.content.DialogInterface.OnClickListener {

	private final Context context;
	private final Handler handler;

	private final int position;

	private final View anchorView;

	final ItemLongClickListener owner;

	SongMenuClickListener3(ItemLongClickListener itemlongclicklistener,
			Context context, Handler handler, int j, View view) {
		super();
		this.owner = itemlongclicklistener;
		this.context = context;
		this.handler = handler;
		this.position = j;
		this.anchorView = view;
	}

	public void onClick(DialogInterface dialoginterface, int i) {

		switch (i) {
		case 0:
			// k holds the position for the OK listener, which runs after this menu dialog is gone.
			final int k = position;
			owner.host.menuDialog.dismiss();
			// Reloading playlists makes the chooser show the current lists. selectedPlaylistPos is
			// not reset, so it must still fall inside the new list for the confirm listener.
			owner.host.playlists = owner.host.loadPlaylists();
			owner.host.playlistAdapter = new PlaylistAdapter4(owner.host, owner.host.context);

			Context context = owner.host.context;
			String s = "请选择播放列表：";
			// The preselected row comes from `selectedPlaylistPos`, shared with the row and confirm
			// listeners.
			AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
					context))
					.setTitle(s)
					.setSingleChoiceItems(owner.host.playlistAdapter, owner.host.selectedPlaylistPos, new PlaylistSelectListener2(this) )
					.setPositiveButton(R.string.ok,	new AddToPlaylistConfirmListener(this, k))
					.setNegativeButton(R.string.cancle, null)
					.create();
			alertdialog.show();

			return;
		case 1:
			Context context1 = this.context;
			Handler handler1 = handler;
			View view1 = anchorView;
			String s1 = (new StringBuilder(String
					.valueOf(((AudioInfo) owner.host.songList.get(position))
							.getTitle()))).append(" ")
					.append(((AudioInfo) owner.host.songList.get(position)).getArtist())
					.toString();
			
			MusicSearchDialog searchDialog = new MusicSearchDialog(context1, s1);
			searchDialog.show();
			return;
		case 2:
			/**** 播放在线歌曲 ***/
			owner.host.menuDialog.dismiss();
			AudioInfo audioInfo = (AudioInfo) owner.host.songList.get(position);
			try {
				// A song already flagged playing, or a null entry, gets the already-in-library
				// toast instead of being sent again.
				if (audioInfo != null && !audioInfo.getPlaying()) {
					// The service call comes first; if it throws RemoteException, the flags are
					// not set and playback does not start.
					OnlineSongListPage.sendPlaylistAction(owner.host, 301,
							audioInfo, 11);
					audioInfo.setPlaying(true);
					audioInfo.setSelected(true);
					owner.host.songAdapter.notifyDataSetChanged(); // 通知界面更新
					OnlineSongListPage
							.playOnlineAudio(
									owner.host,
									audioInfo);
		
				} else {
					Toast.makeText(owner.host.context, "当前歌曲已存在于\"在线歌曲库\"中！", Toast.LENGTH_SHORT)
							.show();
		
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		
			return;
		case 3:
			/**** 显示歌曲信息 ***/
			owner.host.menuDialog.dismiss();
			// The album is the title. The message gives title, artist and data separated by blank
			// lines; for example title X, artist Y and data Z give three labelled paragraphs.
			AlertDialog mp3Infodialog = (new android.app.AlertDialog.Builder(owner.host.context))
					.setTitle((new StringBuilder(String
							.valueOf(((AudioInfo) owner.host.songList
									.get(position)).getAlbum()))).toString())
					.setMessage(
							(new StringBuilder("歌曲名:"))
									.append(((AudioInfo) owner.host.songList
											.get(position)).getTitle())
									.append("\n\n")
									.append("歌      手:")
									.append(((AudioInfo) owner.host.songList
											.get(position)).getArtist())
									.append("\n\n")
									.append("URL信息：")
									.append(((AudioInfo) owner.host.songList
											.get(position)).getData())
									.toString()).setPositiveButton(
							R.string.ok, null).create();
			mp3Infodialog.show();



			break;
		}
	}
}

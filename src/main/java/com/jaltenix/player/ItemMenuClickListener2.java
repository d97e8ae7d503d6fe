/*
 * Acts on the choice made in the song menu built by SongItemClickListener2, always for one fixed
 * songList position. Entry 0 reloads playlists and opens a single-choice chooser whose OK goes to
 * AddToPlaylistListener2. Entry 1 opens MusicSearchDialog with the title and artist. Entry 2 sends
 * playlist action 301, marks the song playing and selected, and starts it online. Entry 3 shows
 * the album, title, artist and data in a dialog. Any other index matches no case and does nothing.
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

final class ItemMenuClickListener2 implements
		DialogInterface.OnClickListener {

	private final Context context;

	private final Handler handler;

	private final int position;

	final SongItemClickListener2 owner;

	ItemMenuClickListener2(SongItemClickListener2 paramContext, Context h,
			Handler paramInt, int paramLong) {
		super();
		this.owner = paramContext;
		this.context = h;
		this.handler = paramInt;
		this.position = paramLong;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int i = which;
		final int currentAudioIndex;
		switch (i) {
		case 0:
			currentAudioIndex = this.position;
			owner.owner.menuDialog.dismiss();
			// Playlists are reloaded and a fresh adapter is built each time, so the chooser and
			// getCount see the current set of playlists.
			owner.owner.playlists = (owner.owner.loadPlaylists());
			owner.owner.playlistAdapter = new PlaylistAdapter4(
					owner.owner, owner.owner.context);

			android.content.Context context2 = owner.owner.context;
			String s3 = "请选择播放列表：";
			// The preselected row is `selectedPlaylistPos`. The row listeners and the confirm listener
			// share it, so the last choice carries over to the next dialog.
			AlertDialog playlistDialog = (new android.app.AlertDialog.Builder(
					context2))
					.setTitle(s3)
					.setSingleChoiceItems(
							owner.owner.playlistAdapter,
							owner.owner.selectedPlaylistPos,
							new PlaylistRadioListener(this))
					.setPositiveButton(R.string.ok,
							new AddToPlaylistListener2(this, currentAudioIndex))
					.setNegativeButton(R.string.cancle, null).create();
			playlistDialog.show();
			return;
		case 1:
			Context context1 = this.context;
			Handler handler1 = handler;
			// The search query is the title, one space, then the artist; for example "Song A" and
			// "Artist B" give "Song A Artist B".
			String s1 = new StringBuilder(
					String.valueOf(((AudioInfo) owner.owner.songList
							.get(this.position)).getTitle())).append(" ")
					.append(((AudioInfo) owner.owner.songList.get(this.position))
							.getArtist()).toString();
			View view = owner.owner.view;
			MusicSearchDialog searchDialog = new MusicSearchDialog(context1, s1);
			searchDialog.show();
			return;
		case 2:
			owner.owner.menuDialog.dismiss();
			AudioInfo audioInfo = (AudioInfo) owner.owner.songList.get(position);

			// A null entry in songList shows the already-in-library toast instead of playing.
			if (audioInfo != null) {

				try {
					// The action goes to the play service before the local flags change. If it
					// throws, the flags stay as they were and nothing plays.
					OnlineSongListPage.sendPlaylistAction(owner.owner, 301, audioInfo, 11);
					audioInfo.setPlaying(true);
					audioInfo.setSelected(true);
					owner.owner.songAdapter.notifyDataSetChanged(); // 通知界面更新
					OnlineSongListPage.playOnlineAudio(
							owner.owner, audioInfo);

				} catch (RemoteException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(owner.owner.context, "当前歌曲已存在于\"在线歌曲库\"中！", Toast.LENGTH_SHORT).show();
			}

			break;

		case 3:
			owner.owner.menuDialog.dismiss();
			android.content.Context context = owner.owner.context;
			// The dialog title is the album, and the message lists title, artist and data
			// separated by blank lines.
			AlertDialog alertDialog = (new android.app.AlertDialog.Builder(
					context)).setTitle(
					(new StringBuilder(String.valueOf(
							((AudioInfo) owner.owner.songList.get(position)).getAlbum())))
							.toString()).setMessage(
					(( new StringBuilder("歌曲名:")).append(((AudioInfo)owner.owner.songList.get(position)).getTitle())	
							.append("\n\n")
							.append("歌      手:")
							.append(((AudioInfo) owner.owner.songList.get(position)).getArtist())
							.append("\n\n")
							.append("URL信息：")
							.append(((AudioInfo) owner.owner.songList.get(position)).getData())
							.toString()))
					.setPositiveButton(R.string.ok, null).create();
			alertDialog.show();
			return;
		}
		
	}
}

/*
 * Carries out the option chosen in the song menu for one result row, by menu index: 0 adds to a
 * playlist, 1 downloads, 2 plays and 3 shows info. It reads the song from the owner view's
 * audioList at the row's position. Storage and playback go through OnlineSearchView's static
 * helpers.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

final class SongMenuClickListener implements DialogInterface.OnClickListener {
	final SongItemClickListener parent;
	private final int position;
	private final View view;

	SongMenuClickListener(final SongItemClickListener parent,final int position,final View view) {
		this.parent = parent;
		this.position = position;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int menuId) {
		switch (menuId) {
		case 0:
			parent.owner.menuDialog.dismiss();
			// Playlists are reloaded each time so lists created since the view opened appear; the
			// chooser preselects the last checked row, and the OK listener reads the choice that
			// PlaylistChoiceListener4 stored.
			parent.owner.playlists = parent.owner.loadPlaylists();
			parent.owner.playlistAdapter = new PlaylistAdapter3(parent.owner,parent.owner.context);
			final AlertDialog.Builder selBuilder = (new AlertDialog.Builder(parent.owner.context))
				.setTitle("请选择播放列表：")
				.setSingleChoiceItems(parent.owner.playlistAdapter, parent.owner.selectedPlaylistIndex,new PlaylistChoiceListener4(this));
			selBuilder .setPositiveButton(R.string.ok, new PlaylistAddConfirmListener(this, position))
				.setNegativeButton(R.string.cancle, null);
			selBuilder.create().show();
			break;
		case 3:
			parent.owner.menuDialog.dismiss();
			int i = position;
			AlertDialog.Builder builder = new AlertDialog.Builder(parent.owner.context);
			// The album becomes the dialog title; String.valueOf turns a null album into the text
			// null.
			StringBuilder stringbuilder = new StringBuilder(String.valueOf(((AudioInfo)parent.owner.audioList.get(i)).getAlbum()));
			builder.setTitle(stringbuilder.toString())
			.setMessage((new StringBuilder("歌曲名:")).append(((AudioInfo)parent.owner.audioList.get(i)).getTitle()).append("\n\n歌      手:").append(((AudioInfo)parent.owner.audioList.get(i)).getArtist()).append("\n\nURL信息：").append(((AudioInfo)parent.owner.audioList.get(i)).getData()).toString())
			.setPositiveButton(R.string.ok, null)
			.create()
			.show();
			return;
		case 1:
			
			// The download dialog is seeded with title and artist separated by a space, e.g. Song
			// A and Singer B give Song A Singer B.
			MusicSearchDialog musicsearchdialog = new MusicSearchDialog(parent.owner.context, (new StringBuilder(String.valueOf(((AudioInfo)parent.owner.audioList.get(position)).getTitle()))).append(" ").append(((AudioInfo)parent.owner.audioList.get(position)).getArtist()).toString());
			View view1 = view;
			musicsearchdialog.show();
			break;	
		case 2:
			parent.owner.menuDialog.dismiss();
			int index = position;
			AudioInfo audioinfo = (AudioInfo)parent.owner.audioList.get(index);
			if (audioinfo!= null)
			{
				try{
					// The service is told about the song before playback starts; a RemoteException
					// from either call skips the remaining steps and is only printed.
					OnlineSearchView.sendAudioListEdit(301, audioinfo, 11);
					audioinfo.setPlaying(true);
					audioinfo.setSelected(true);
					parent.owner.adapter.notifyDataSetChanged();
					OnlineSearchView.playOnline(audioinfo);
				}catch(RemoteException remoteexception)
				{
					remoteexception.printStackTrace();
				}

			}
			else
			{
					Toast.makeText(parent.owner.context, "当前歌曲已存在于\"在线歌曲库\"中！", Toast.LENGTH_SHORT).show();
			}

		}
	}
}

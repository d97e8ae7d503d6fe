/*
 * Dispatches the four entries of a song's action menu: add to a playlist, play, show info and
 * delete. Each branch first dismisses the page's menuDialog and then works on the AudioListPage
 * reached through parent.fragment. Most branches open a follow-up dialog whose listeners keep a
 * reference back to this object. Play hands a cloned list to the play service before it chooses
 * what to start, and delete leaves the real work to DeleteAudioConfirmListener.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

final class AudioActionDialogListener implements DialogInterface.OnClickListener {
	
	final AudioItemClickListener parent;
	private final int position;
	/**
	 * Index into audioList, equal to the row position minus one as passed by
	 * AudioItemClickListener.
	 */
	private final int audioIndex;

	AudioActionDialogListener(AudioItemClickListener itemClickListener,int position,int audioIndex) {
		this.parent = itemClickListener;
		this.position = position;
		this.audioIndex = audioIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the menu row: 0 is add, 1 is play, 2 is info and 3 is delete, in the item order
		// that AudioItemClickListener builds.
		switch (which) {
		case 0:
			parent.fragment.menuDialog.dismiss();
			// With no playlists yet, the user is offered to create one instead of seeing an empty
			// chooser.
			if (parent.fragment.otherPlaylists.size() == 0) {
				new AlertDialog.Builder(parent.fragment.context)
						.setTitle(
								parent.fragment.context.getResources()
										.getString(R.string.isaddoneplaylist))
						.setMessage(
								parent.fragment.context.getResources()
										.getString(R.string.msg))
						.setPositiveButton(
								parent.fragment.context.getResources().getString(
										R.string.ok), new AddPlaylistListener(this))
						.setNegativeButton(
								parent.fragment.context.getResources()
										.getString(R.string.cancle), null)
						.show();
			} else {
				// selectedPlaylistPos preselects a row. The chosen playlist is read only when OK is
				// pressed, by AddToPlaylistListener.
				AlertDialog playListDialog = new AlertDialog.Builder(
						parent.fragment.context)
						.setTitle(
								parent.fragment.context.getResources().getString(
										R.string.pleaseselectplaylist))
						.setSingleChoiceItems(parent.fragment.infoAdapter,
								parent.fragment.selectedPlaylistPos,
								new PlaylistSelectListener(this))
						.setPositiveButton(R.string.ok, new AddToPlaylistListener(
								this, audioIndex))
						.setNegativeButton(R.string.cancle, null).create();
				playListDialog.show();
			}

			break;
		case 1:
			parent.fragment.menuDialog.dismiss();
			try {
				// Rows are shifted by one, so a tap on row 3, for example, plays audioList index
				// 2.
				int viewType = position - 1;
				// Without a bound play service the whole branch is skipped with no message. The
				// catch below only logs failed remote calls.
				if (MainView.getPlayService() != null) {
					MainView.getPlayService().stop();

					Intent it = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 302);
					int cateid, playlistid;
					// A nonzero playlistId means the page shows a playlist, which is sent with
					// category 1. Otherwise the page's cateType and cateId are sent under the same
					// two keys.
					if (parent.fragment.playlistId != 0) {
						cateid = 1;
						playlistid = parent.fragment.playlistId;
						bundle.putInt("cateid", cateid);
						bundle.putInt("playlistid", playlistid);
						bundle.putInt("actionid", 11);

					} else {
						cateid = parent.fragment.cateType;
						playlistid = parent.fragment.cateId;
						bundle.putInt("cateid", cateid);
						bundle.putInt("playlistid", playlistid);
						bundle.putInt("actionid", 11);
					}

					// ArrayList.clone makes a shallow copy, so the bundle holds a separate list
					// object with the same song entries.
					ArrayList list = (ArrayList) parent.fragment.audioList
							.clone();
					bundle.putParcelableArrayList("audios", list);
					it.putExtras(bundle);
					MainView.getPlayService().editAudioList(it);

					MainView.getPlayService().setCurrentAudioIndex(viewType);
					MainView.getPlayService().setCurrentCateType(
							parent.fragment.cateTitle);

					if (viewType == -1) {
						if (list != null && list.size() > 0) {
							MainView.getPlayService().setPlayMode(4);
							MainView.getPlayService().playList(cateid,
									playlistid);
						} else {

							if (parent.fragment.type.startsWith("在线")) {
								Toast.makeText(
										parent.fragment.context,
										"当前播放列表为空，请到“在线音乐”中选择歌曲播放！",
										Toast.LENGTH_LONG).show();
							} else {

								Toast.makeText(
										parent.fragment.context,
										"当前播放列表为空，请通过菜单中的“扫描歌曲”进行添加！",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {

						// openAudioAt gets the same zero-based index that was already passed to
						// setCurrentAudioIndex.
						parent.fragment.openAudioAt(viewType);
					}

					// Message 6 is sent after any path that reached the service, including the
					// empty-list toast.
					parent.fragment.callbackHandler.sendEmptyMessage(6);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			parent.fragment.menuDialog.dismiss();
			// The info dialog uses the album as its title and lists the title, artist and data
			// path. Because getAlbum goes through String.valueOf, a null album shows as the text
			// null.
			new AlertDialog.Builder(parent.fragment.context)
					.setTitle(
							new StringBuilder(String.valueOf(((AudioInfo) parent.fragment.audioList.get(audioIndex))
									.getAlbum())).toString())
					.setMessage("歌曲名:"+((AudioInfo) parent.fragment.audioList.get(audioIndex))
									.getTitle()+"\n\n歌      手:"+((AudioInfo) parent.fragment.audioList.get(audioIndex))
									.getArtist()+"\n\nURL信息："+((AudioInfo) parent.fragment.audioList.get(audioIndex))
									.getData())
					.setPositiveButton(R.string.ok, null).create().show();
			break;
		case 3:
			parent.fragment.menuDialog.dismiss();
			View view = LayoutInflater.from(parent.fragment.context).inflate(
					R.layout.dialog_delete, null);
			// The checkbox is passed to the confirm listener and read only when OK is pressed. It
			// decides whether the file is also removed from storage.
			CheckBox isphyDel = (CheckBox) view
					.findViewById(R.id.checkbox_isphyDele);
			new AlertDialog.Builder(parent.fragment.context)
					.setTitle(
							parent.fragment.context.getResources().getString(
									R.string.delmusic))
					.setView(view)
					.setPositiveButton(
							parent.fragment.context.getResources().getString(
									R.string.ok),
							new DeleteAudioConfirmListener(this, isphyDel,audioIndex))
					.setNegativeButton(
							parent.fragment.context.getResources().getString(
									R.string.cancle), null).show();
			break;
		}
	}
}

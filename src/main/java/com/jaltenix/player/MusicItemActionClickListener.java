/*
 * Runs the action chosen in a song's long-press menu. which is the row index among the menu's four
 * items, and position is the song's index in the fragment's audioList. Every case first dismisses
 * the menu. Adding to a playlist opens either a prompt to create one, or a single-choice dialog:
 * there, row taps go to PlaylistChoiceListener6 and OK goes to AddToPlaylistClickListener3.
 * Deleting opens a confirm dialog handled by DeleteConfirmClickListener.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.jaltenix.player.entity.AudioInfo;

final class MusicItemActionClickListener implements
		DialogInterface.OnClickListener {
	final MusicItemLongClickListener parent;
	private final int position;

	MusicItemActionClickListener(MusicItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:// 添加到列表
			parent.fragment.menuDialog.dismiss();
			// With no other playlists there is nothing to choose, so the user is asked to create
			// one, and OK leads to the page's add-playlist dialog. Otherwise the picker preselects
			// selectedPlaylistPos.
			if (parent.fragment.otherPlaylists.size() == 0) {
				(new android.app.AlertDialog.Builder(parent.fragment.context))
						.setTitle(
								parent.fragment.context.getResources().getString(
										R.string.isaddoneplaylist))
						.setMessage(
								parent.fragment.context.getResources().getString(
										R.string.msg))
						.setPositiveButton(
								parent.fragment.context.getResources().getString(
										R.string.ok),
								new AddPlaylistPromptListener(this))
						.setNegativeButton(
								parent.fragment.context.getResources().getString(
										R.string.cancle), null).show();
				// Returns so the playlist picker below is not also shown.
				return;
			}/* 下面的 ... setPositionButton是播放列表添加事件 */
			(new android.app.AlertDialog.Builder(parent.fragment.context))
					.setTitle(
							parent.fragment.context
									.getResources()
									.getString(
											R.string.pleaseselectplaylist))
					.setSingleChoiceItems(parent.fragment.infoAdapter,
							parent.fragment.selectedPlaylistPos,
							new PlaylistChoiceListener6(this))
					.setPositiveButton(R.string.ok,
							new AddToPlaylistClickListener3(this, position))
					.setNegativeButton(R.string.cancle, null).create().show();
			break;
		case 1:// 播放
			parent.fragment.menuDialog.dismiss();
			// A RemoteException from opening the song is only printed, and the menu is already
			// closed.
			try
			{
				parent.fragment.openAudioAt(position);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
			break;
		case 2:// 歌曲信息
			// Uses the album as the title, and the song's title, artist and data path as the
			// message. OK only closes it.
			parent.fragment.menuDialog.dismiss();
			(new android.app.AlertDialog.Builder(parent.fragment.context))
					.setTitle(
							(new StringBuilder())
									.append(((AudioInfo) parent.fragment.audioList.get(
											position)).getAlbum()).toString())
					.setMessage(
							(new StringBuilder())
									.append("歌曲名:")
									.append(((AudioInfo) parent.fragment.audioList
											.get(position))
											.getTitle())
									.append("\n\n歌      手:")
									.append(((AudioInfo) parent.fragment.audioList
											.get(position))
											.getArtist())
									.append("\n\nURL信息：")
									.append(((AudioInfo) parent.fragment.audioList
											.get(position))
											.getData()).toString())
					.setPositiveButton(R.string.ok, null).create().show();
			break;
		case 3:// 删除歌曲
			parent.fragment.menuDialog.dismiss();
			// The checkbox from the inflated layout is handed to the confirm listener, so its
			// state is read when OK is tapped, not now.
			View view = LayoutInflater.from(parent.fragment.context).inflate(
					R.layout.dialog_delete, null);
			CheckBox checkbox_delete = (CheckBox) (view
					.findViewById(R.id.checkbox_isphyDele));
			(new android.app.AlertDialog.Builder(parent.fragment.context))
					.setTitle(
							parent.fragment.context.getResources().getString(
									R.string.delmusic))
					.setView(view)
					.setPositiveButton(
							parent.fragment.context.getResources().getString(
									R.string.ok),
							new DeleteConfirmClickListener(this, checkbox_delete,
									position))
					.setNegativeButton(
							parent.fragment.context.getResources().getString(
									R.string.cancle), null).show();
			break;
		default:
			break;
		}
	}
}

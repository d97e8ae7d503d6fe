/*
 * Confirms the new-playlist dialog. An empty name forces mShowing to false before dismiss, so the
 * dialog stays open, and shows a toast. A non-empty name sets the field to true, closes the dialog
 * and drops its reference, then inserts a type-1 playlist through AudioDatabaseHelper. If the
 * insert returns a positive id and AddToPlaylistClickListener2 parked a song in pendingAudio, that
 * song is added and toasted, pendingAudio is cleared and message 6 goes to the parent handler.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;

import java.lang.reflect.Field;

import unnamed.AudioDatabaseHelper;

/**
 * “确定”按钮监听器，新建播放列表
 */
final class NewPlaylistDialogClickListener implements DialogInterface.OnClickListener {
	final OnlineSearchView owner;

	private final EditText nameInput;

	NewPlaylistDialogClickListener(OnlineSearchView hm, EditText st) {
		owner = hm;
		nameInput = st;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the exact empty string is rejected; a name made only of spaces is accepted as a
		// playlist name.
		if (nameInput.getText().toString() == null
				|| nameInput.getText().toString().equals("")) {
			try {
				Field field = owner.newPlaylistDialog.getClass()
						.getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(owner.newPlaylistDialog, false);// false表示对话框保持显示
				owner.newPlaylistDialog.dismiss();// 调用关闭对话框的方法
			} catch (Exception e) {
			}

			Toast.makeText(owner.context, "新建播放列表名不能为空",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String playlist = nameInput.getText().toString();
		// 点击确定后修改成关闭对话框
		try {
			Field field = owner.newPlaylistDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(owner.newPlaylistDialog, true);// true表示要关闭
			owner.newPlaylistDialog.dismiss();// 调用关闭对话框的方法
		} catch (Exception e) {
		}

		// The reference is cleared only after dismiss, because the reflection steps above still
		// need it.
		owner.newPlaylistDialog = null;
		AudioDatabaseHelper mdb = new AudioDatabaseHelper(owner.context);
		AudioPlayLists palyList = new AudioPlayLists();
		palyList.setName(playlist);
		palyList.setPlaylist_type(1);
		// The row id is narrowed to int. A result of 0 or below skips the song insert and leaves
		// pendingAudio set for a later attempt.
		owner.newPlaylistId = (int) mdb.insertPlaylist(palyList);
		if (owner.newPlaylistId > 0 && owner.pendingAudio != null) {
			if (OnlineSearchView.addToPlaylist(owner, owner.pendingAudio,
					owner.newPlaylistId).getId() > 0) {
				Toast.makeText(owner.context,
						owner.pendingAudio.getTitle() + "已添加到播放列表",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.context, "当前歌曲已经存在播放列表中",
						Toast.LENGTH_SHORT).show();
			}

			owner.pendingAudio = null;

			owner.parentHandler.sendEmptyMessage(6);
		}

	}

}

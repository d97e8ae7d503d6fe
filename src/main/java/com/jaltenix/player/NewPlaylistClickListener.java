/*
 * Handles the confirm button of OnlineSongListPage's new-playlist dialog. With a non-empty name it
 * closes the dialog, inserts a playlist of type 1 and adds owner.currentAudio to it. With an empty
 * name it closes the dialog and shows a toast.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;

import java.lang.reflect.Field;
import com.jaltenix.player.entity.AudioInfo;

/**
 * 
 *	说明: 新建播放列表的点击监听事件
 *
 */
final class NewPlaylistClickListener implements
		android.content.DialogInterface.OnClickListener {
	final OnlineSongListPage owner;

	private final EditText nameInput;

	
	NewPlaylistClickListener(OnlineSongListPage owner,
			final EditText androidId) {
		this.owner = owner;
		nameInput = androidId;
	}


	/*
	 * 点击新建播放列表的确定按钮点击事件的处理
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// Only an empty name is rejected, so a name made only of spaces is accepted.
		if (nameInput.getText().toString() != null && !nameInput.getText().toString().equals("")) {
			String androidName = nameInput.getText().toString();
			try {
				Field field = owner.newPlaylistDialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(owner.newPlaylistDialog, true);
				owner.newPlaylistDialog.dismiss();
			} catch (Exception e) {
			}
			owner.newPlaylistDialog = null;

			// 关闭dialog，在通过新建清单的名字，创建一个新清单，再将当前歌曲加入到该清单
			AudioPlayLists playList = new AudioPlayLists();
			playList.setName(androidName);
			playList.setPlaylist_type(1);
			owner.newPlaylistId = (int) owner.playlistManager.insertPlaylist(playList);//插入数据库
			// The insert counts as a success only when it returns a positive id; otherwise nothing
			// is added and no message is shown.
			if (owner.newPlaylistId > 0) {
				// 添加成功
				if (owner.currentAudio != null) {
					AudioInfo result = OnlineSongListPage.saveAudio(owner, owner.currentAudio, owner.newPlaylistId);
					// A non-positive id on the returned AudioInfo is reported to the user as the
					// song already being in the playlist.
					if(result.getId() > 0){
						Toast.makeText(owner.context, owner.currentAudio.getTitle()
								+ "已添加到播放列表", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(owner.context, "当前歌曲已经存在播放列表中", Toast.LENGTH_SHORT).show();
					}

					// Reset so a later dialog does not add the same song again; message 6 is sent
					// only on this path.
					owner.currentAudio = null;

					owner.parentHandler.sendEmptyMessage(6);
				}

			}

		} else {// 名称为空时关闭对话框并提示

			try {
				Field field = owner.newPlaylistDialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// Unlike the confirm branch, mShowing is set to false before dismissing.
				field.set(owner.newPlaylistDialog, false);
				owner.newPlaylistDialog.dismiss();
			} catch (Exception e) {
			}
			Toast.makeText(owner.context, "新建播放列表名不能为空", Toast.LENGTH_SHORT)
					.show();//提示用户
		}
	}
}

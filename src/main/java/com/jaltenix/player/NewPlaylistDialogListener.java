/*
 * Handles the Add button of the new-playlist dialog. A non-blank name, trimmed, is saved as a
 * playlist of type 1 through AudioDatabaseHelper, and a toast reports the result. A blank name
 * keeps the dialog open and shows a warning. Closing is controlled by writing the private mShowing
 * field of the dialog's superclass by reflection; any failure there is silently ignored.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;

import java.lang.reflect.Field;

import unnamed.AudioDatabaseHelper;

final class NewPlaylistDialogListener implements
		DialogInterface.OnClickListener {
	private final CateListView owner;
	private final EditText nameInput;

	NewPlaylistDialogListener(CateListView view, EditText input) {
		this.owner = view;
		this.nameInput = input;
	}

	@Override
	public final void onClick(DialogInterface dialog, int clickType) {
		nameInput.getText().toString();
		if (nameInput.getText().toString().trim().length() > 0) {
			try {
				// Setting mShowing to true before dismiss lets the dialog actually close.
				Field field = owner.dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(owner.dialog, true);
				owner.dialog.dismiss();
			} catch (Exception e) {

			}

			AudioPlayLists playlist = new AudioPlayLists();
			playlist.setName(nameInput.getText().toString().trim());
			playlist.setPlaylist_type(1);

			AudioDatabaseHelper dao = new AudioDatabaseHelper(
					this.owner.context);
			long row = dao.insertPlaylist(playlist);
			// The row id is narrowed to int, and only a positive id counts as success; zero or a
			// negative id shows the failure toast.
			int playlistId = (int) row;
			playlist.setId(playlistId);
			if (playlistId > 0) {
				Toast.makeText(owner.context, "自定义播放列表添加成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(owner.context, "自定义播放列表添加失败",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				Field field = owner.dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// With mShowing false, the dismiss calls below return without closing the dialog,
				// so the user can correct the name.
				field.set(owner.dialog, false);
				owner.dialog.dismiss();
			} catch (Exception e) {

			}
			// 点击按钮后对话框不会自动关闭
			owner.dialog.dismiss();
			Toast.makeText(owner.context, "新建播放列表名不能为空", Toast.LENGTH_SHORT)
					.show();

		}
	}
}

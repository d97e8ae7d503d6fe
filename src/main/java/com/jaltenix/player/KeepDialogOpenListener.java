/*
 * Closes OnlineSongListPage's new-playlist dialog when its cancel button is clicked.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 
 * 
 *	说明: 新建播放列表对话框取消按钮的监听，关闭对话框
 */
final class KeepDialogOpenListener implements android.content.DialogInterface.OnClickListener {
	final OnlineSongListPage owner;

	KeepDialogOpenListener(OnlineSongListPage owner) {
		this.owner = owner;
	}

	/*
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// Sets the dialog superclass's private mShowing field to true by reflection, then
		// dismisses. Any exception is swallowed, and an exception before dismiss means the dialog
		// is not dismissed.
		try {
			Field field = owner.newPlaylistDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(owner.newPlaylistDialog, true);
			owner.newPlaylistDialog.dismiss();
		} catch (Exception e) {
		}
		return;
	}

}

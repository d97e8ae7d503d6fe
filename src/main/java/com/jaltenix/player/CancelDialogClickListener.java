/*
 * Closes OnlineSearchView's new-playlist dialog on cancel. It reflects into the private mShowing
 * field declared on the dialog class's superclass and sets it to true before calling dismiss,
 * which undoes the confirm listener forcing it to false. If any reflection step throws, the error
 * is swallowed and dismiss is never reached.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * 取消按钮的监听器
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final OnlineSearchView owner;

	CancelDialogClickListener(OnlineSearchView hm) {
		owner = hm;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {

			Field field = owner.newPlaylistDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");

			field.setAccessible(true);

			// 将mShowing变量设为true，使dismiss能关闭对话框

			field.set(owner.newPlaylistDialog, true);

			owner.newPlaylistDialog.dismiss();// 调用关闭对话框的方法

		} catch (Exception e) {
		}
	}
}

/*
 * Shows the owner's share progress dialog for message 0 and hides it for message 1, so any thread
 * can toggle it by posting to this handler; other values are ignored.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

/**
 * 
 *	说明: 处理对话框的显示隐藏切换操作。
 */
final class ShowHideDialogHandler extends Handler {
	final OnlineSongListPage owner;

	ShowHideDialogHandler(OnlineSongListPage owner) {
		this.owner = owner;
	}

	/*
	 * 对话框的显示隐藏切换操作。
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(final Message msg) {
		if(msg.what == 0){
			owner.shareProgressDialog.show();
		}else if(msg.what == 1){
			owner.shareProgressDialog.dismiss();//去掉对话框
		}
	}



}

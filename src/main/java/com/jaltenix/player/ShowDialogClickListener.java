/*
 * Shows the owner's progress dialog and then starts PlayOnlineLibraryThread, which loads the
 * results into the player and dismisses the dialog once a play service is present.
 */
package com.jaltenix.player;

import android.view.View;

/*
 * 显示进度对话框并启动播放在线歌曲库的线程
 */
final class ShowDialogClickListener implements View.OnClickListener {

	final OnlineSearchView owner;

	ShowDialogClickListener(OnlineSearchView hm) {
		this.owner = hm;
	}

	@Override
	public void onClick(View v) {
		owner.progressDialog.show();
		new PlayOnlineLibraryThread(this).start();
	}
}

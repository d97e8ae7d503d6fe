/*
 * Loads the current search results into the player off the UI thread. It records the size of
 * audioList in unusedCount and stops the play service. It then hands the service a copy of
 * audioList in an Intent bundle (type 302, cateid 1, playlistid 1), sets the category name, play
 * mode 2 and index 0, and calls playList(1, 1). The progress dialog shown by
 * ShowDialogClickListener is dismissed only when a play service exists.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * @Title: PlayOnlineLibraryThread
 * @Package com.jaltenix.player
 * @Description: 触发查看在线音乐的时候开启新线程，给播放服务发送命令
 * 
 */
final class PlayOnlineLibraryThread extends Thread {

	final ShowDialogClickListener parent;

	PlayOnlineLibraryThread(ShowDialogClickListener ia) {
		parent = ia;
	}

	@Override
	public final void run() {
		parent.owner.unusedCount = parent.owner.audioList.size();
		if (MainView.getPlayService() != null) {
			try {
				MainView.getPlayService().stop();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 302);
				bundle.putInt("cateid", 1);
				bundle.putInt("playlistid", 1);

				// The cloned ArrayList is a separate list object, so pages the search task appends
				// later do not change what was bundled.
				bundle.putParcelableArrayList("audios",
						(ArrayList<? extends Parcelable>) parent.owner.audioList
								.clone());
				intent.putExtras(bundle);
				MainView.getPlayService().editAudioList(intent);
				MainView.getPlayService().setCurrentCateType("在线歌曲库");
				MainView.getPlayService().setPlayMode(2);
				// The list edit is sent before the index is set and playback starts, so index 0
				// refers to the new list.
				MainView.getPlayService().setCurrentAudioIndex(0);

				MainView.getPlayService().playList(1, 1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			parent.owner.progressDialog.dismiss();
		}
	}
}

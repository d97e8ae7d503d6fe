/*
 * Replaces the play service's queue with the owner's whole online song list and starts playing it,
 * on a background thread. It stops playback and sends command 302 with a copy of the list. It then
 * sets the category name and play mode 2 and calls playList(1, 1).
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

/**
 * 
 *	说明: 将当前在线列表的全部歌曲交给播放服务播放
 */
final class PlayAllThread extends Thread {
	final LoadResultHandler handler;

	PlayAllThread(LoadResultHandler handler) {
		this.handler = handler;
	}


	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		if(MainView.getPlayService() != null){
			try {
				MainView.getPlayService().stop();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 302);
				bundle.putInt("cateid", 1);
				bundle.putInt("playlistid", 1);
				// ArrayList.clone makes a shallow copy, so songs added to songList by later page
				// loads do not change the list given to the service.
				bundle.putParcelableArrayList("audios", (ArrayList<AudioInfo>)handler.owner.songList.clone());
				intent.putExtras(bundle);
				MainView.getPlayService().editAudioList(intent);

				MainView.getPlayService().setCurrentCateType(handler.owner.cateName);
				MainView.getPlayService().setPlayMode(2);
				MainView.getPlayService().playList(1, 1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Placed after the try block, so a RemoteException still closes the dialog.
			handler.owner.addProgressDialog.dismiss();
		}
	}
}

/*
 * Replaces the play service's queue with the whole online song list and starts from the first
 * song. It sends a copy of songList as a type 302 edit with cateid 2 and playlistid catePosition,
 * then sets the source category, play mode 2 and index 0 before calling playList(1, 1).
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

final class PlaylistLaunchThread extends Thread {

	final PlaylistLaunchClickListener owner;

	PlaylistLaunchThread(PlaylistLaunchClickListener paramPlaylistLaunchClickListener) {
		super();
		owner = paramPlaylistLaunchClickListener;
	}

	@Override
	public void run()
	{
		// checkedCount is set even when no play service is available.
		owner.host.checkedCount = owner.host.songList.size();
		if (MainView.getPlayService() != null) {
			try {
				MainView.getPlayService().reset();

				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putInt("type", 302);
				b.putInt("cateid", 2);
				b.putInt("playlistid", owner.host.catePosition);
				LogUtil.debug("run",(new StringBuilder("before datas=")).append(owner.host.songList.size()).toString());
				// The list is cloned so that later changes to songList do not alter the list held
				// in the Bundle.
				b.putParcelableArrayList("audios",(ArrayList) (owner.host.songList.clone()));
				LogUtil.debug("run",(new StringBuilder("after datas=")).append(owner.host.songList.size()).toString());

				i.putExtras(b);
				MainView.getPlayService().editAudioList(i); // 更新播放列表数据值

				MainView.getPlayService().setCurrentCateType(owner.host.cateName); // 设置播放歌曲来源列表
				MainView.getPlayService().setPlayMode(2);
				MainView.getPlayService().setCurrentAudioIndex(0); // 设置当前播放索引

				MainView.getPlayService().playList(1, 1);

			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
	}
}

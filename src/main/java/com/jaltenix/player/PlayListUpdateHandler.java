/*
 * Refreshes the current playlist view from the play service's state. When a song is playing and
 * its list is the one shown, the handler records the playing index, schedules a scroll to it, and
 * loads the list if no items are held. It then pushes the items and play state into the adapter.
 * Afterwards it sets the title from the service's category type and shows or hides the empty hint.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.jaltenix.util.LogUtil;

final class PlayListUpdateHandler extends Handler {

	PlayListUpdateHandler(CurrentPlaylistView pv) {
		playlistView = pv;
	}

	final CurrentPlaylistView playlistView;

	@Override
	public final void handleMessage(final Message msg) {
		int cateId;
		int playlistId;
		boolean isCurrentList = true;
		if (playlistView.listAdapter != null)
			try {
				final String playid = MainView.getPlayService().getSongPath();
				final boolean playingState = MainView.getPlayService().isMediaPlaying();
				// An empty song path means nothing is playing; the adapter then gets the items
				// without any play state.
				if (playid.length() > 0) {
					playlistId = MainView.getPlayService().getPlaylistId();
					cateId = MainView.getPlayService().getCateId();
					// The check uses the playingTitle set by the previous message, because the
					// title is refreshed only further down. For example, playlistId -2 with the
					// artist title keeps isCurrentList true, while -2 with any other title makes
					// it false.
					if (playlistId < 0) {
						cateId = MainView.getPlayService().getCateId();
						// negative ids only belong to the artist (-2) and album (-1) category lists
						if ((!playlistView.playingTitle.equals("艺术家分类") || playlistId != -2)
								&& (!playlistView.playingTitle.equals("专辑分类") || playlistId != -1))
							isCurrentList = false;
					}

					if (isCurrentList) {
						playlistView.playingIndex = MainView.getPlayService().getAudioIndex();
						// Posted with a 500 ms delay, so it runs after the adapter update below.
						// It uses playingIndex as it is at that time.
						playlistView.dropList
								.postDelayed(new ScrollToPlayingRunnable(this), 500L);
						// The flag is set before loading, so later messages skip the load while it
						// stays true.
						if (!playlistView.autoRefresh) {
							playlistView.autoRefresh = true;
							if (playlistView.currentItems == null
									|| playlistView.currentItems.size() == 0)
								CurrentPlaylistView.loadList(
										playlistView, cateId, playlistId);
						}
						playlistView.listAdapter.setAudioList(playlistView.currentItems);
						playlistView.listAdapter.setCurrentPlayState(playid, playingState);
						playlistView.listAdapter.notifyDataSetChanged();
						LogUtil.debug("lzq", "CurrentListView DataSetChange");
					}

				} else {
					playlistView.listAdapter.setAudioList(playlistView.currentItems);
					playlistView.listAdapter.notifyDataSetChanged();
					LogUtil.debug("lzq", "CurrentListView DataSetChange");
				}
			} catch (final RemoteException e1) {
				e1.printStackTrace();
			}
		// This runs even when listAdapter is null or the block above failed, so the title is
		// always attempted.
		try {
			playlistView.playingTitle = MainView.getPlayService().getCurrentCateType();
			if (playlistView.playingTitle == null)
				playlistView.playingTitle = "";
			playlistView.titleView.setText("正在播放：" + playlistView.playingTitle);
		} catch (final RemoteException e) {
			e.printStackTrace();
		}

		if ((playlistView.currentItems == null)
				|| (playlistView.currentItems.size() == 0)) {
			playlistView.emptyText.setVisibility(View.VISIBLE);
			playlistView.emptyText.setText("当前播放列表为空，请添加歌曲");
			playlistView.titleView.setText("正在播放：");
		} else
			playlistView.emptyText.setVisibility(View.GONE);
		super.handleMessage(msg);
	}
}

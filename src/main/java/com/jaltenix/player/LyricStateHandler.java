/*
 * Applies play-state codes sent through LyricPanel.sendStateMessage. 102 shows the empty-lyric
 * frame, stops the refresh and clears the sentences. 101 only stops the refresh. 100 hides the
 * frame, loads the sentences and restarts the refresh. Other codes do nothing.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

final class LyricStateHandler extends Handler {
	final LyricPanel panel;

	LyricStateHandler(LyricPanel panel) {
		super();
		this.panel = panel;
	}

	public void handleMessage(Message message) {
		try {
			// This log line calls the service first, so playService must be non-null; a
			// RemoteException here skips the switch.
			LogUtil.debug("run",
					"PlayState --->" + panel.playService.getAudioState());
			switch (message.what) {
			case 102:
				panel.emptyLyricFrame.setVisibility(View.VISIBLE);
				panel.stateHandler.removeCallbacks(panel.lyricRefresher);
				if (panel.sentences != null) {
					panel.sentences.clear();
				}
				break;
			case 101:
				panel.stateHandler.removeCallbacks(panel.lyricRefresher);
				break;
			case 100:
				panel.emptyLyricFrame.setVisibility(View.GONE);
				if ((panel.playService.getLyricPath() == null)
						|| (panel.playService.getLyricPath().equals("data"))
						|| (panel.playService.getLyricPath()
								.startsWith("http://"))) {
					Sentence sentence = new Sentence("未找到歌词", 0L, 0L);
					if (panel.sentences != null) {
						panel.sentences.clear();
					} else {
						panel.sentences = new ArrayList();
					}
					panel.sentences.add(sentence);
				} else {
					LrcFileLoader loader = new LrcFileLoader();
					panel.sentences = loader.loadLyrics(this.panel.playService
							.getLyricPath());
				}
				// Removing before posting keeps a single refresh chain pending.
				panel.stateHandler.removeCallbacks(panel.lyricRefresher);
				panel.stateHandler.post(panel.lyricRefresher);
				break;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.handleMessage(message);
	}
}

package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

/**
 * Applies player state codes. 102 stops the refresh and clears the lyrics, 101 only stops the
 * refresh, and 100 reloads the lyrics and restarts the refresh. Other codes are ignored.
 */
final class LyricStateHandler extends Handler {
	final LyricPanel this$0;

	LyricStateHandler(LyricPanel panel) {
		super();
		this$0 = panel;
	}

	public void handleMessage(Message message) {
		try {
			LogUtil.debug("run",
					"PlayState --->" + this$0.playService.getAudioState());
			switch (message.what) {
			case 102:
				this$0.emptyLyricFrame.setVisibility(View.VISIBLE);
				this$0.stateHandler.removeCallbacks(this$0.lyricRefresher);
				if (this$0.sentences != null) {
					this$0.sentences.clear();
				}
				break;
			case 101:
				this$0.stateHandler.removeCallbacks(this$0.lyricRefresher);
				break;
			case 100:
				this$0.emptyLyricFrame.setVisibility(8);
				if ((this$0.playService.getLyricPath() == null)
						|| (this$0.playService.getLyricPath().equals("data"))
						|| (this$0.playService.getLyricPath()
								.startsWith("http://"))) {
					Sentence sentence = new Sentence("未找到歌词", 0L, 0L);
					if (this$0.sentences != null) {
						this$0.sentences.clear();
					} else {
						this$0.sentences = new ArrayList();
					}
					this$0.sentences.add(sentence);
				} else {
					LrcFileLoader loader = new LrcFileLoader();
					this$0.sentences = loader.loadLyrics(this.this$0.playService
							.getLyricPath());
				}
				this$0.stateHandler.removeCallbacks(this$0.lyricRefresher);
				this$0.stateHandler.post(this$0.lyricRefresher);
				break;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.handleMessage(message);
	}
}

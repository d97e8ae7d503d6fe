/*
 * Periodic lyric repaint: while the panel has a play service, it hands the sentences and the
 * current position to the lyric view. It then applies the font size and colour settings and
 * reposts itself 200 ms later.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.util.SettingValueUtil;

final class LyricRefreshTask implements Runnable {
	final LyricPanel panel;

	public void run() {
		if (this.panel.playService != null) {
			try {
				this.panel.lyricView.setSentenceText(this.panel.sentences,
						this.panel.playService.getPosition());
				LyricMyView lyricView = this.panel.lyricView;
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity) this.panel.context).getWindowManager()
						.getDefaultDisplay().getMetrics(metrics);
				int fontSize;
				float displayTextDeta = metrics.density;
				// Setting 1, 2 or 3 picks 20, 15 or 10 dp scaled by density (15 at density 1.5
				// gives 22 px); any other value gives 15 raw pixels.
				switch (Integer.parseInt(SettingValueUtil.getInstance(
						this.panel.context).getFontSize())) {
				case 1:
					fontSize = (int) (20 * displayTextDeta);
					break;
				case 2:
					fontSize = (int) (15 * displayTextDeta);
					break;
				case 3:
					fontSize = (int) (10 * displayTextDeta);
					break;
				default:
					fontSize = 15;
					break;
				}
				// Colour 1 is white and 2 is gray; any other value leaves 0, which is
				// Color.TRANSPARENT.
				int color = 0;
				switch (Integer.parseInt(SettingValueUtil.getInstance(
						this.panel.context).getColorLyrics())) {
				case 1:
					color = Color.WHITE;
					break;
				case 2:
					color = Color.GRAY;
					break;
				}
				lyricView.setText(fontSize, color);
				lyricView.invalidate();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// The repost sits outside the try, so a RemoteException does not break the loop; a
			// null playService ends it.
			this.panel.stateHandler.postDelayed(this.panel.lyricRefresher, 200L);
		}
	}

	LyricRefreshTask(LyricPanel panel) {
		super();
		this.panel = panel;
	}
}

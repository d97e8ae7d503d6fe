/*
 * Applies the state codes sent through sendStateMessage to the landscape view. Code 102 shows the
 * empty-lyric frame, resets the title and artist and fills the lyric list with one placeholder.
 * Code 100 hides that frame, loads album art, title, artist and lyrics from the play service and
 * starts the refresh runnable. Code 101 shows the play icon and stops the runnable; any other code
 * is only logged.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.view.View;

import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.BitmapUtil;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

final class UpdateUiHandler extends Handler {

	final LandscapePlayerView landscapeView;

	UpdateUiHandler(LandscapePlayerView landscapeView) {

		this.landscapeView = landscapeView;

	}

	@Override
	public final void handleMessage(Message msg) {
		LogUtil.debug("tag", "updateUiHandler");
		int state = msg.what;

		Object objPackage = msg.obj;
		LogUtil.debug("PLAYERSERVICE", "landscpe====>" + state);

		if (state == 102) {
			// 歌词为空
			landscapeView.emptyLyricFrame.setVisibility(View.VISIBLE);
			Sentence s = new Sentence("未找到歌词", 0, 0);
			// Clearing keeps the existing list object, and a null list gets a new one, so the
			// placeholder ends up as the only entry.
			if (landscapeView.sentences != null) {
				landscapeView.sentences.clear();
			} else {
				landscapeView.sentences = new ArrayList();
			}
			landscapeView.sentences.add(s);
			// A single immediate draw, because this branch starts no refresh chain.
			landscapeView.refreshLyric();
			landscapeView.titleView.setText("歌曲名");
			landscapeView.artistView.setText("艺术家");
			landscapeView.pauseButton.setImageResource(R.drawable.menu_landscape_play);
		} else if (state == 100) {

			try {
				landscapeView.emptyLyricFrame.setVisibility(View.GONE);
				landscapeView.pauseButton.setImageResource(R.drawable.menu_landscape_pause);

				// 获取图片代码
				if (landscapeView.playService != null) {
					try {

						String albumpath = landscapeView.playService.getPicturePath();

						if (!albumpath.equals("data")
								&& !albumpath.startsWith("http://")
								&& albumpath.length() > 0) {

							landscapeView.albumBitmap = BitmapFactory
									.decodeFile(albumpath);
							if (landscapeView.albumBitmap != null) {
								// Each step feeds the next: the scaled copy is blurred, and the
								// blurred copy is reflected; only the blurred bitmap is displayed.
								landscapeView.scaledAlbum = BitmapUtil
										.scaleBitmap(landscapeView.albumBitmap);
								landscapeView.blurredAlbum = BitmapUtil
										.blurBitmap(landscapeView.scaledAlbum);
								landscapeView.reflectBitmap = BitmapUtil
										.createReflectionBitmap(landscapeView.blurredAlbum);
								LogUtil.debug("tag", "reflectBitmap width--->"
										+ landscapeView.reflectBitmap
												.getWidth()
										+ "reflectBitmap height--->"
										+ landscapeView.reflectBitmap
												.getHeight());
								landscapeView.albumView
										.setImageBitmap(landscapeView.blurredAlbum);
							} else {
								landscapeView.albumView
										.setImageResource(R.drawable.play_music_icon);
							}
						} else {
							landscapeView.albumView
									.setImageResource(R.drawable.play_music_icon);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}

				}

				if (landscapeView.playService != null) {
					// The title and artist texts are filled from getTitle and getArtist as they
					// are returned.
					landscapeView.titleView.setText(landscapeView.playService
							.getTitle());
					landscapeView.artistView.setText(landscapeView.playService
							.getArtist());
				}

				// 获取歌词
				if (landscapeView.playService != null
						&& landscapeView.playService.getLyricPath() != null
						&& !landscapeView.playService.getLyricPath()
								.equals("data")
						&& !landscapeView.playService.getLyricPath()
								.startsWith("http://")) {
					LrcFileLoader lyricLoader = new LrcFileLoader();
					// The loader's result replaces the list object rather than refilling it.
					landscapeView.sentences = lyricLoader
							.loadLyrics(landscapeView.playService
									.getLyricPath());
				} else {
					Sentence s = new Sentence("未找到歌词", 0, 0);
					if (landscapeView.sentences != null) {
						landscapeView.sentences.clear();
					} else {
						landscapeView.sentences = new ArrayList();
					}
					landscapeView.sentences.add(s);
				}
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}

			// This is posted after the try block, so the refresh starts even if a RemoteException
			// cut the loading short.
			landscapeView.uiHandler
					.post(landscapeView.lyricRefreshRunnable);
			LogUtil.debug("run", "STATUS_PLAYING");
		} else if (state == 101) {
			landscapeView.pauseButton.setImageResource(R.drawable.menu_landscape_play);
			// Removing the runnable ends the 200 ms chain until the next code 100 or refresh call.
			landscapeView.uiHandler
					.removeCallbacks(landscapeView.lyricRefreshRunnable);

		}

		super.handleMessage(msg);

	}
}

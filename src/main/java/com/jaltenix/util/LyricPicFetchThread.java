/*
 * A background thread that fills in a song's lyric and singer picture. Each one is fetched only
 * when its setting is on and the current path isn't an existing file. The lyric comes from the
 * first LyricService search result and the picture from CryptoUtil, and each saved path replaces
 * the old one only when saving returns a path. Whatever the outcome, the paths are written back to
 * the AudioInfo and one message is sent, so the handler always hears back, even with the old or
 * null paths.
 */
package com.jaltenix.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.jaltenix.lyric.LyricService;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.LyricEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * Looks up the lyric and the singer picture of a song when the settings allow it and the song has
 * none on the card yet, then sets them on the song and hands title, lyricPath and picPath to the
 * handler as what 1.
 */
public final class LyricPicFetchThread extends Thread {
	private final Handler handler;
	private final AudioInfo info;
	private final Context context;

	public LyricPicFetchThread(Handler handler, AudioInfo info, Context context) {
		this.handler = handler;
		this.info = info;
		this.context = context;
	}

	@Override
	public void run() {
		String title = info.getTitle();
		String lyricPath = info.getLrcData();
		String picPath = info.getPicData();
		SettingValueUtil settings = SettingValueUtil.getInstance(context);
		// A null path or one to a missing file counts as not present, so the lyric is fetched.
		if (settings.isDownloadLyrics() && !isFile(lyricPath)) {
			try {
				ArrayList lyrics = LyricService.searchLyrics(title, info.getArtist());
				if (lyrics != null && lyrics.size() > 0) {
					String url = ((LyricEntity) lyrics.get(0)).getLyricUrl();
					String text = new LyricService().fetchPage(url);
					// A null page throws here, and the catch below then keeps the old lyric path.
					if (text.length() > 0) {
						String saved = LyricService.saveLyric(text, title);
						if (saved != null) {
							lyricPath = saved;
						}
					}
				}
			} catch (Exception e) {
				// A failure in the lyric step doesn't stop the picture step.
				LogUtil.error("LyricPicFetchThread", "lyric: " + e);
			}
		}
		if (settings.isDownloadPictures() && !isFile(picPath)) {
			try {
				String singer = info.getArtist();
				String imageUrl = CryptoUtil.fetchSingerImageUrl(singer);
				if (imageUrl != null) {
					String saved = CryptoUtil.downloadImage(singer, imageUrl);
					if (saved != null) {
						picPath = saved;
					}
				}
			} catch (Exception e) {
				LogUtil.error("LyricPicFetchThread", "picture: " + e);
			}
		}
		// the song's entry (the service's now-playing one) keeps them, so the player page shows them
		info.setLrcData(lyricPath);
		info.setPicData(picPath);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("lyricPath", lyricPath);
		bundle.putString("picPath", picPath);
		// The Bundle is sent as the message's obj with what = 1, and its paths may be null.
		handler.sendMessage(handler.obtainMessage(1, bundle));
	}

	private static boolean isFile(String path) {
		return path != null && new File(path).isFile();
	}
}

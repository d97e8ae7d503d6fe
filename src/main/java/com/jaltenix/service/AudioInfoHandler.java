/*
 * Handles message code 1 by reading a title and lyric and picture paths from a Bundle and storing
 * the paths for that title in the playlist database. It then hands both paths to
 * broadcastLyricPic; other codes are ignored.
 */
package com.jaltenix.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.entity.AudioInfo;

final class AudioInfoHandler extends Handler {
	final tyPlayerService service;

	AudioInfoHandler(tyPlayerService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// For code 1, msg.obj must be a Bundle, or the cast throws ClassCastException.
			Bundle bundle = (Bundle) msg.obj;
			String title = bundle.getString("title");
			String lyricPath = bundle.getString("lyricPath");
			String picPath = bundle.getString("picPath");
			AudioInfo audioInfo = new AudioInfo();
			audioInfo.setTitle(title);
			audioInfo.setLrcData(lyricPath);
			audioInfo.setPicData(picPath);

			
			this.service.playlistDb.updateLyricsAndPic(audioInfo);
			// playlistDb is closed right after the add, before broadcastLyricPic gets the same two
			// paths.
			this.service.playlistDb.close();
			this.service.broadcastLyricPic(lyricPath, picPath);
		}
	}
}

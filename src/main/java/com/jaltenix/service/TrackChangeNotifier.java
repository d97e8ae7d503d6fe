/*
 * Runs when a new track is ready. In playMode 2 it stores nowPlaying through playlistDb and adopts
 * the stored record's id. It then loads lyrics and picture, sets state 100, sends the list-update
 * message and passes a query string to prepareNewsSource. A start report is sent only while
 * nowPlaying is set.
 */
package com.jaltenix.service;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.StateListener;
import com.jaltenix.util.StatsReporter;

final class TrackChangeNotifier implements StateListener {

	final tyPlayerService service;

	TrackChangeNotifier(tyPlayerService s) {
		service = s;
	}

	@Override
	public final void onReady() {
		if (service.playMode > 0) {
			int i = service.currentPlaylistId;
			if (service.playMode == 2) {
				AudioInfo audioinfo = service.playlistDb
						.insertAudioInfo(service.nowPlaying, 1);
				// nowPlaying takes the id of the returned record.
				service.nowPlaying.setId(audioinfo.getId());
			}
		}
		service.loadLyricAndPic(service.nowPlaying);
		service.setPlayState(100);
		service.sendListUpdatedMessage();
		String s;
		// Example: title "Song" with artist "Band" gives "Song Band". A null artist, or the fixed
		// unknown-artist string, leaves just "Song".
		if (service.nowPlaying.getArtist() != null
				&& !service.nowPlaying.getArtist().equals("未知艺术家")) {
			s = (new StringBuilder(String.valueOf(service.nowPlaying.getTitle()))).append(" ")
					.append(service.nowPlaying.getArtist()).toString();
		} else {
			s = service.nowPlaying.getTitle();
		}
		service.prepareNewsSource(s);
		if (service.nowPlaying != null) {
			StatsReporter.reportSongStart(
					service.nowPlaying.getUuid(),
					service.nowPlaying.getTitle());
		}
	}
}

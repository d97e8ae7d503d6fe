/*
 * Runs once the player is ready. In play mode 2 the now-playing track is first inserted into the
 * playlist database and takes the generated ID. Lyrics and picture are then loaded, the state
 * becomes 100, listeners are told the list changed, a news source is prepared and the song start
 * is reported.
 */
package com.jaltenix.service;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.StateListener;
import com.jaltenix.util.StatsReporter;

final class DefaultPreparedListener implements StateListener {
	final tyPlayerService service;

	DefaultPreparedListener(tyPlayerService service) {
		this.service = service;
	}

	public final void onReady() {
		if (this.service.playMode > 0) {
			int playListID = this.service.currentPlaylistId;
			if (this.service.playMode == 2) {
				AudioInfo audioMeta = this.service.playlistDb.insertAudioInfo(
						this.service.nowPlaying, 1);
				int audioId = audioMeta.getId();
				this.service.nowPlaying.setId(audioId);
			}
		}

		this.service.loadLyricAndPic(this.service.nowPlaying);
		this.service.setPlayState(100);
		this.service.sendListUpdatedMessage();

		// Title and artist are joined with one space, e.g. "Song" and "Band" give "Song Band"; a
		// null artist or the unknown-artist placeholder that ScanAudioService stores gives the
		// title alone.
		if ((null != this.service.nowPlaying.getArtist())
				&& (!"未知艺术家".equals(this.service.nowPlaying
						.getArtist())))
			this.service.prepareNewsSource(
					new StringBuilder(String.valueOf(this.service.nowPlaying
							.getTitle())).append(" ")
							.append(this.service.nowPlaying.getArtist())
							.toString());
		else {
			this.service.prepareNewsSource(
					this.service.nowPlaying.getTitle());
		}
		if (null != this.service.nowPlaying) {
			StatsReporter.reportSongStart(
					this.service.nowPlaying.getUuid(), 
					this.service.nowPlaying.getTitle());
		}
	}
}

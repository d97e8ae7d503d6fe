/*
 * Turns three kinds of player error callbacks into the same reset. Each one stops the MediaPlayer,
 * zeroes streamLength, sets state 102, broadcasts state 107 with the text under "msg", schedules a
 * retry and returns true. The variants differ only in the report sent first: showMessage reports a
 * finish, showWarning a pause and showError nothing.
 */
package com.jaltenix.service;

import android.os.Bundle;

import com.jaltenix.util.ErrorCallback;
import com.jaltenix.util.StatsReporter;

final class ListenReportEventHandler implements ErrorCallback {

	final tyPlayerService service;

	ListenReportEventHandler(tyPlayerService s) {
		service = s;
	}

	@Override
	public final boolean showMessage(String s) {
		// The report needs the uuid and title, so it is skipped when no song is set. The reset
		// below runs either way.
		if (service.nowPlaying != null) {
			StatsReporter.reportSongFinish(
					service.nowPlaying.getUuid(),
					service.nowPlaying.getTitle());
		}
		service.streamLength = 0L;
		service.mediaPlayer.stop();
		service.setPlayState(102);
		Bundle bundle = new Bundle();
		bundle.putString("msg", s);
		service.broadcastPlayState(107, bundle);
		service.scheduleErrorRetry();
		return true;
	}

	@Override
	public final boolean showWarning(String s) {
		if (service.nowPlaying != null) {
			StatsReporter.reportSongPause(
					service.nowPlaying.getUuid(),
					service.nowPlaying.getTitle());
		}
		service.streamLength = 0L;
		service.mediaPlayer.stop();
		service.setPlayState(102);
		Bundle bundle = new Bundle();
		bundle.putString("msg", s);
		service.broadcastPlayState(107, bundle);
		service.scheduleErrorRetry();
		return true;
	}

	@Override
	public final boolean showError(String s) {
		service.streamLength = 0L;
		service.mediaPlayer.stop();
		service.setPlayState(102);
		Bundle bundle = new Bundle();
		bundle.putString("msg", s);
		service.broadcastPlayState(107, bundle);
		service.scheduleErrorRetry();
		return true;
	}
}

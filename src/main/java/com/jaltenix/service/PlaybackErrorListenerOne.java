/*
 * Reacts to playback failures reported through ErrorCallback by tearing down the current stream
 * and announcing it. All three callbacks reset streamLength, stop mediaPlayer, set play state 102,
 * broadcast state 107 with the text under "msg", schedule a retry through scheduleErrorRetry and
 * return true. They differ only in the statistics call each makes first.
 */
package com.jaltenix.service;

import android.os.Bundle;

import com.jaltenix.util.ErrorCallback;
import com.jaltenix.util.StatsReporter;

final class PlaybackErrorListenerOne
    implements ErrorCallback
{

    PlaybackErrorListenerOne(tyPlayerService service)
    {
        this.service = service;
    }

    @Override
    public final boolean showError(String errorMsg)
    {
        // showError reports nothing to StatsReporter before the shared teardown.
        service.streamLength = 0L;
        service.mediaPlayer.stop();
        service.setPlayState(102);
        Bundle bundle = new Bundle();
        bundle.putString("msg", errorMsg);
        service.broadcastPlayState(107, bundle);
        service.scheduleErrorRetry();
        return true;
    }

    @Override
    public final boolean showMessage(String msg)
    {
        // showMessage records a song finish for the current track, and the nowPlaying check skips
        // this when nothing is loaded.
        if(service.nowPlaying != null)
            StatsReporter.reportSongFinish(service.nowPlaying.getUuid(), service.nowPlaying.getTitle());
        service.streamLength = 0L;
        service.mediaPlayer.stop();
        service.setPlayState(102);
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        service.broadcastPlayState(107, bundle);
        service.scheduleErrorRetry();
        return true;
    }

    @Override
    public final boolean showWarning(String msg)
    {
        // showWarning records a song error instead of a finish, and is otherwise identical to
        // showMessage.
        if(service.nowPlaying != null)
            StatsReporter.reportSongError(service.nowPlaying.getUuid(), service.nowPlaying.getTitle());
        service.streamLength = 0L;
        service.mediaPlayer.stop();
        service.setPlayState(102);
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        service.broadcastPlayState(107, bundle);
        service.scheduleErrorRetry();
        return true;
    }

    final tyPlayerService service;
}

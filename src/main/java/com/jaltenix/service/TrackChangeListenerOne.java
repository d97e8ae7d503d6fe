/*
 * Runs once a new track is ready. In play mode 2 it stores nowPlaying in playlistDb and copies the
 * returned id back. It then loads the lyric and picture, sets play state 100, sends a list-updated
 * message, prepares the news source and reports the song start.
 */
package com.jaltenix.service;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.StateListener;
import com.jaltenix.util.StatsReporter;

final class TrackChangeListenerOne
    implements StateListener
{

    TrackChangeListenerOne(tyPlayerService service)
    {
        this.service = service;
    }

    @Override
    public final void onReady()
    {
        if(service.playMode > 0)
        {
            int i = service.currentPlaylistId;
            if(service.playMode == 2)
            {
                AudioInfo audioinfo = service.playlistDb.insertAudioInfo(service.nowPlaying, 1);
                service.nowPlaying.setId(audioinfo.getId());
            }
        }
        service.loadLyricAndPic(service.nowPlaying);
        service.setPlayState(100);
        service.sendListUpdatedMessage();
        // A null artist, or one equal to the fixed literal, queries by title alone; otherwise
        // title and artist are joined by a space, e.g. "Song" and "Band" give "Song Band".
        if(service.nowPlaying.getArtist() == null || service.nowPlaying.getArtist().equals("\u672A\u77E5\u827A\u672F\u5BB6"))
            service.prepareNewsSource(service.nowPlaying.getTitle());
        else
            service.prepareNewsSource((new StringBuilder()).append(service.nowPlaying.getTitle()).append(" ").append(service.nowPlaying.getArtist()).toString());
        if(service.nowPlaying != null)
            StatsReporter.reportSongStart(service.nowPlaying.getUuid(), service.nowPlaying.getTitle());
    }

    final tyPlayerService service;
}

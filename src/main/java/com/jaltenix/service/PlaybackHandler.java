/*
 * Handles recovery after a playback error. Message 0 restarts the current song if the player is
 * idle, message 1 moves on with playNext, and all other codes are ignored.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler
{

    PlaybackHandler(tyPlayerService typlayerservice)
    {
        service = typlayerservice;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        case 0: // '\0'
            // retryCount is set before the guard, so even when nothing restarts, a later
            // StatusPollRunnable pass that still sees state 107 sends message 1 rather than 0.
            service.retryCount = 1;
            if(!service.mediaPlayer.isPlaying() && service.nowPlaying != null)
            {
                // The intent carries the song's id, data and title under the extras position, uri
                // and filename for playFromUri to read.
                Intent intent = new Intent();
                intent.putExtra("position", service.nowPlaying.getId());
                intent.putExtra("uri", service.nowPlaying.getData());
                intent.putExtra("filename", service.nowPlaying.getTitle());
                service.playFromUri(intent);
                service.playState = 100;
                service.showNotification();
            }
            break;

        case 1: // '\001'
            service.playNext();
            break;
        }
    }

    final tyPlayerService service;
}

/*
 * On playback completion, stops the player, sets state 102, clears streamLength and the
 * notification, advances with playNext, then broadcasts the appwidget action intent.
 */
package com.jaltenix.service;

import android.content.Intent;

import com.jaltenix.util.CompletionCallback;

final class WidgetRefreshListenerOne
    implements CompletionCallback
{

    WidgetRefreshListenerOne(tyPlayerService service)
    {
        this.service = service;
    }

    @Override
    public final void onComplete()
    {
        service.mediaPlayer.stop();
        service.setPlayState(102);
        service.streamLength = 0L;
        service.cancelNotification();
        service.playNext();
        Intent intent = new Intent("com.jaltenix.appwidget.appwidget.action");
        service.sendBroadcast(intent);
    }

    final tyPlayerService service;
}

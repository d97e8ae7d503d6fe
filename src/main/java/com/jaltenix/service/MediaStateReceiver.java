/*
 * Handles storage mount broadcasts for the player service. A mount is only logged. An unmount
 * pauses the MediaPlayer, sets playState to 102 and broadcasts TRACK_UPDATE with that value under
 * "State". Any other action is ignored.
 */
package com.jaltenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltenix.util.LogUtil;

final class MediaStateReceiver extends BroadcastReceiver {

    final tyPlayerService service;

    MediaStateReceiver(tyPlayerService typlayerservice) {
        super();
        service = typlayerservice;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        LogUtil.debug("tag", "action" + s);
        if (android.content.Intent.ACTION_MEDIA_MOUNTED.equals(s)) {
            LogUtil.debug("tag", "playState" + service.playState);
        } else
        if (android.content.Intent.ACTION_MEDIA_UNMOUNTED.equals(s)) {
            // The player is paused rather than stopped, which keeps its current data source in
            // place.
            service.mediaPlayer.pause();
            service.playState = 102;
            Intent intent1 = new Intent("com.jaltenix.player.TRACK_UPDATE");
            Bundle bundle = new Bundle();
            bundle.putInt("State", service.playState);
            intent1.putExtras(bundle);
            service.sendBroadcast(intent1);
        }
    }
}

/*
 * On any received broadcast, refreshes the left page and the current list viewer. This happens
 * only while MainView is flagged as active in the foreground; otherwise the broadcast is ignored.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshBroadcastReceiver extends BroadcastReceiver {
   final MainView overview;

    RefreshBroadcastReceiver(MainView overview) {
        this.overview = overview;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (this.overview.activeInForeground) {
            this.overview.refreshLeftPage();
           this.overview.currentListViewer.refresh();
        }
    }
}

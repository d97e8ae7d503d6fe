/*
 * On a completion broadcast, cancels any queued progress update on the panel and then refreshes
 * it. The cancel comes first so no stale progress run fires after the refresh.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltenix.util.LogUtil;

final class CompleterActionReceiver extends BroadcastReceiver {
    final AudioListPanel outer;

    CompleterActionReceiver(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.outer.progressHandler.removeCallbacks(this.outer.progressRunnable);
        LogUtil.error("run", "CompleterActionReceiver");
        this.outer.refresh();
    }
}

/*
 * Responds to download broadcasts by reloading the panel's download list for the "runname" extra
 * and redrawing its adapter. It then restarts or stops the queued progress updates, depending on
 * the broadcast action.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.jaltenix.util.LogUtil;

final class AddActionReceiver extends BroadcastReceiver {
    final AudioListPanel outer;

    AddActionReceiver(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.error("run", "AddActionReceiver=>" + intent.getAction());
        try {
            AudioListPanel.reloadDownloadList(this.outer, intent.getStringExtra("runname"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.outer.adapter.notifyDataSetChanged();
        // Any pending progress update is dropped first. An add broadcast then leaves exactly one
        // queued run, and every other action leaves none.
        this.outer.progressHandler.removeCallbacks(this.outer.progressRunnable);
        if (intent.getAction().equals("action.download_add")) {
            this.outer.progressHandler.post(this.outer.progressRunnable);
        }
    }
}

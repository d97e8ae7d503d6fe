/*
 * Keeps the scan service proxy in the static MainView.scanService while bound and resets it to
 * null on disconnect, so other code sees null when the service is unbound. Each connection also
 * runs the first-run check.
 */
package com.jaltenix.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jaltenix.service.IScanAudioService;

final class ScanServiceConnection implements ServiceConnection {
     final MainView view;

    ScanServiceConnection(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
       MainView.scanService =
            IScanAudioService.Stub.asInterface(paramIBinder);
        // Only when MainView.readFirstFlag returns 0 is MainView.markFirstDone called right after
        // binding.
        if (MainView.readFirstFlag(this.view) == 0)
            MainView.markFirstDone(this.view);
    }

    @Override
    public final void onServiceDisconnected(ComponentName paramComponentName) {
        MainView.scanService = null;
    }
}

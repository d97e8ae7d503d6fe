/*
 * Holds the play service proxy for the splash screen. On connect, it wraps the binder as
 * IPlayService in splash.playService, then asks the service for its network status text and to
 * show its notification.
 */
package com.jaltenix.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jaltenix.service.IPlayService;

final class SplashServiceConnection implements
		ServiceConnection {
	final Splash splash;
	SplashServiceConnection(Splash splash) {
		this.splash = splash;
	}

	    public final void onServiceConnected(ComponentName service, IBinder name) {
	    	splash.playService = IPlayService.Stub
				.asInterface(name);
		Log.e("Note", "ServiceConnection sucess!");
		// Calls getNetworkStatusText before showNotification. A RemoteException is only logged, so splash stays on
		// screen either way.
		try {
			    splash.playService.getNetworkStatusText();
				splash.playService.showNotification();
			} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	    /**
	     * Clears playService so it no longer holds the proxy of the lost service.
	     */
	    public final void onServiceDisconnected(ComponentName name) {
		splash.playService = null;
	}
}

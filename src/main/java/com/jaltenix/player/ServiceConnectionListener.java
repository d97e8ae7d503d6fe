/*
 * Binding callbacks for the download service: on connect they store the stub in the static
 * MainView.downloadService and build a new AudioListPanel as MainView.downloadViewer; on
 * disconnect they clear the static field.
 */
package com.jaltenix.player;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jaltenix.service.DownloadServiceStub;
import com.jaltenix.service.IPlayerService;

final class ServiceConnectionListener implements ServiceConnection {
	final MainView view;

	public void onServiceConnected(ComponentName name, IBinder service) {
		MainView.downloadService = DownloadServiceStub.asInterface(service);
		Intent intent = new Intent();
		// Each reconnect replaces the panel with a new one.
		view.downloadViewer = new AudioListPanel(view, intent, view.handler);
		IPlayerService downloadService = MainView.downloadService;
	}

	public void onServiceDisconnected(ComponentName name) {
		MainView.downloadService = null;
	}

	ServiceConnectionListener(MainView mainView) {
		super();
		view = mainView;
	}
}

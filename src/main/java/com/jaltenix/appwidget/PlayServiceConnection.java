/*
 * Receives the binding result for MyappProvider. On connect it stores the IPlayService proxy in
 * the static playService field and pushes the shared views. On disconnect it clears that field, so
 * the next broadcast binds again.
 */
package com.jaltenix.appwidget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jaltenix.service.IPlayService;
import com.jaltenix.util.LogUtil;

final class PlayServiceConnection implements ServiceConnection {
	PlayServiceConnection(MyappProvider provider) {
		this.provider = provider;
	}
	final MyappProvider provider;

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		MyappProvider.playService = IPlayService.Stub.asInterface(binder);
		// 刷新插件界面
		try {
			// These are static fields reached through provider, so the push sends whatever views
			// MyappProvider last built, and any failure is only printed.
			this.provider.appWidgetManager.updateAppWidget(
					this.provider.componentName, this.provider.remoteViews);
		} catch (Exception e) {

			e.printStackTrace();
		}
		LogUtil.debug("widget", "MyappProvider==>onServiceConnected");

	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		MyappProvider.playService = null;
	}
}

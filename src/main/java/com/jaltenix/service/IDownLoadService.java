/*
 * Android service that keeps named downloads and reports their progress. Each name is queued in
 * pendingNames with its DownloadThread in downloadTasks. startDownload starts the queue head,
 * records it as currentName and broadcasts action.download_add with that name. Progress appears as
 * a status-bar notification, and the library database and notification manager are created in
 * onCreate.
 */
package com.jaltenix.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.util.DownloadThread;
import com.jaltenix.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AudioDatabaseHelper;

/**
 * Download service. pendingNames holds names in start order and downloadTasks maps each name to its
 * DownloadThread, so both must be changed together.
 */
public class IDownLoadService extends Service {
	ArrayList pendingNames = new ArrayList();
	Map downloadTasks = new HashMap();
	int currentPercent = 0;
	/**
	 * Name of the most recently started download; the progress notification title includes it.
	 */
	String currentName = "";
	NotificationManager notificationManager;
	AudioDatabaseHelper libraryDb;
	private DownloadServiceStub binder = new DownloadBinder(this);
	Handler handler = new DownloadHandler(this);
	Runnable updateTask = new ProgressTicker(this);

	// 在通知栏显示当前下载的进度
	final void showProgressNotification(int progress) {
		// Posts under notification ID 0, so each call replaces the previous progress notification;
		// tapping it opens MainView. notificationManager is set in onCreate, so this needs the
		// service created first.
		IDownLoadService service = this;
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
				new Intent(service, MainView.class), 0);
		Notification notification = new Notification(R.drawable.noti_download,
				"\u51c6\u5907\u4e0b\u8f7d", System.currentTimeMillis());
		notification.setLatestEventInfo(service,
				"\u4e0b\u8f7d\"" + service.currentName + "\"\u8fdb\u5ea6",
				new StringBuilder(String.valueOf(progress)).append("%").toString(),
				pendingIntent);
		service.notificationManager.notify(0, notification);
	}

	/**
	 * Precondition: the queue is not empty and its head has a thread in downloadTasks. Only the head is
	 * started.
	 */
	public final void startDownload() {
		String startStr = (String) pendingNames.get(0);
		DownloadThread thread = (DownloadThread) downloadTasks.get(startStr);
		thread.start();
		currentName = startStr;
		LogUtil.error("run", "startDownloadS==>currentAlive=" + currentName);
		Intent intent = new Intent("action.download_add");
		intent.putExtra("runname", startStr);
		sendBroadcast(intent);

	}

	/**
	 * Removes the name from both the map and the queue; an unknown name leaves both unchanged.
	 */
	public final void removeDownload(String runName) {
		this.downloadTasks.remove(runName);
		pendingNames.remove(runName);
	}

	/**
	 * Gets the duration in milliseconds by preparing a throwaway MediaPlayer synchronously on the
	 * source. Any caught error prints its stack trace and returns 0, and a created player is
	 * released in finally.
	 */
	static int getDuration(String src) {
		int duration = 0;
		MediaPlayer mp = null;
		try {
			mp = new MediaPlayer();
			mp.setDataSource(src);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.prepare();
			duration = mp.getDuration();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mp != null) {
				mp.release();
			}
		}
		return duration;
	}

	@Override
	public IBinder onBind(Intent arg0) {

		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both objects are created here, so code that uses libraryDb or notificationManager must
		// run after onCreate.
		this.libraryDb = new AudioDatabaseHelper(this);
		this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	}

}

/*
 * Downloads a file while showing a progress notification. startDownload runs DownloadThread2,
 * which calls download. download streams the URL to disk while updating totalSize and
 * downloadedSize. DownloadProgressUpdater reads those counters every second on the handler's
 * thread to draw notification 18, and DownloadHandler opens the installer when done. The counters
 * are plain ints shared between threads without locking.
 */
package com.jaltenix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.widget.RemoteViews;

import com.jaltenix.player.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import unnamed.AppConstants;

public final class UpdateDownloader {
	Context context;
	
	int totalSize;

	int downloadedSize;

	Notification notification = null;

	NotificationManager notificationManager = null;
	/** APK路径 */
	String apkPath = null;

	/** 文件名 */
	String fileName;
	
	Handler handler;
	

	Runnable progressRunnable;

	public UpdateDownloader(Context context) {
		// totalSize starts at 1 rather than 0, so a progress run before the length is known
		// divides by 1 instead of throwing.
		totalSize = 1;
		downloadedSize = 0;
		notification = null;
		notificationManager = null;
		apkPath = null;
		handler = new DownloadHandler(this);
		progressRunnable = new DownloadProgressUpdater(this);
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService("notification");
		notification = new Notification(R.drawable.icon, "悠友下载", System
				.currentTimeMillis());
		// 自定义显示文件
		notification.icon = R.drawable.icon;
		notification.contentView = new RemoteViews(context
				.getApplicationContext().getPackageName(), R.layout.notifi);// 自定义布局
		
		notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
		notification.contentIntent = PendingIntent.getActivity(context, 0,
				null, 0);
	}

	public final String download(String path, String localDir)
			throws IOException {
		// 下面就是下载文件的代码了，与通知相关的参见注释
		String tempFileName = path;
		// The file name is everything after the last slash, e.g. a URL path ending in /a/b.apk
		// gives b.apk; any query string stays in the name.
		fileName = tempFileName.substring(tempFileName.lastIndexOf("/") + 1);
		// 计算下载率
		URL downUrl = new URL(path);
		URLConnection conn = downUrl.openConnection();
		conn.setDoInput(true);
		conn.connect();

		InputStream is = conn.getInputStream();
		totalSize = conn.getContentLength();
		// getContentLength returns -1 when the server sends no length; this aborts before any file
		// is created.
		if (totalSize <= 0)
			throw new RuntimeException("无法获知文件大小 ");
		if (is == null)
			throw new RuntimeException("stream is null");
		// localDir is concatenated directly, so it must end with a separator.
		FileOutputStream fos = new FileOutputStream(localDir + fileName);
		byte[] buf = new byte[1024];
		downloadedSize = 0;
		// 循环读取文件
		int numread;
		try {
			while ((numread = is.read(buf)) != -1) {
				fos.write(buf, 0, numread);
				// The count grows with each chunk of up to 1024 bytes, which is what the progress
				// task sees while reading continues.
				downloadedSize += numread;
			}
		} finally {
			fos.close();
		}

		try {
			is.close();
		} catch (Exception ex) {
			ex.getMessage();
		}

		// The returned path is built from AppConstants.musicDir, not localDir; DownloadThread2
		// passes musicDir, so both agree for that caller.
		return AppConstants.musicDir + fileName;
	}

	public final void startDownload(String url) {
		new DownloadThread2(this, url).start();
	}

	
}

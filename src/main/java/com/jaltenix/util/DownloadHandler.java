/*
 * Main-thread side of the update download, reacting to the two codes DownloadThread2 sends. Code 1
 * posts the repeating progress task. Code 100 cancels notification 18, stops that task, shows a
 * toast and opens the downloaded file with the package-installer view intent.
 */
package com.jaltenix.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class DownloadHandler extends Handler {
	
	final UpdateDownloader downloader;
	

	DownloadHandler(UpdateDownloader updatedownloader) {
		downloader = updatedownloader;
		
	}

	public final void handleMessage(Message message) {
		// 判断是不是100,若是,则下载完成
		if (message.what == 100) {
			// 下载完成
			downloader.notificationManager.cancel(18);
			// Removing the callback ends DownloadProgressUpdater's one-second repost loop; without
			// it the task would post notification 18 again after it was cancelled.
			downloader.handler.removeCallbacks(downloader.progressRunnable);
			Toast.makeText(downloader.context, "下载完成", Toast.LENGTH_SHORT).show();

			Uri uri = Uri.fromFile(new File(downloader.apkPath));
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			// Starting an activity from a context that is not an activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			downloader.context.startActivity(intent);
		}

		if (message.what == 1) {
			// 把任务放入消息队列
			downloader.handler.post(downloader.progressRunnable);
		}
	}

}

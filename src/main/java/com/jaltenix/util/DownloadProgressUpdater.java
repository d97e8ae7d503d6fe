/*
 * Repeating task that redraws the download notification's progress bar and percentage text from
 * the downloader's byte counters, then reposts itself one second later until DownloadHandler
 * removes it.
 */
package com.jaltenix.util;

import com.jaltenix.player.R;

final class DownloadProgressUpdater implements Runnable {  
	final UpdateDownloader downloader;
	
	
	
	DownloadProgressUpdater(UpdateDownloader updateDownloader)
    {
        downloader = updateDownloader;
    }

	public final void run() {
		// The count is widened to long before multiplying so large files don't overflow int; e.g.
		// 3,000,000 of 12,000,000 bytes gives 25.
		int progress = (int) (((long) downloader.downloadedSize * 100) / downloader.totalSize);  
		// 得到当前进度
		downloader.notification.contentView.setProgressBar(R.id.pb, 100, progress, false);
		downloader.notification.contentView.setTextViewText(R.id.tv, "进度" + progress + "%");// 更新进度条
		downloader.notificationManager.notify(18, downloader.notification);
		// 使用Handler提交progressRunnable  
		downloader.handler.postDelayed(downloader.progressRunnable, 1000);  
	}   
}

/*
 * Background thread that runs one download. It sends code 1 so the handler starts progress
 * polling, downloads the URL into AppConstants.musicDir, stores the returned path in apkPath, then
 * sends code 100 to trigger the install.
 */
package com.jaltenix.util;

import android.os.Message;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import unnamed.AppConstants;

final class DownloadThread2 extends Thread {
	final UpdateDownloader downloader;
	
	
	private final String url;

		
	DownloadThread2(UpdateDownloader updatedownloader, String url)
    {
        downloader = updatedownloader;
        this.url = url;
    }
		
	public final void run() {
		try {
			Message message = new Message();
			message.what = 1;
			downloader.handler.sendMessage(message);
			// 下载文件
			downloader.apkPath = downloader.download(url, AppConstants.musicDir);
			// 下载完成后通知
			Message message2 = new Message();
			// apkPath is assigned before this message is sent, so DownloadHandler reads the
			// finished path.
			message2.what = 100;
			downloader.handler.sendMessage(message2);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

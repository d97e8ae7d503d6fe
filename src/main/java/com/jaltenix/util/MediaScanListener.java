/*
 * Client of the media scanner connection owned by MusicLibraryScanner. Once connected, it creates
 * the sync library directory if it is missing, counts every file under it and has the scanner
 * request a scan for each. Each completion callback decrements that count, and the connection is
 * disconnected after the last one.
 */
package com.jaltenix.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import unnamed.AppConstants;

/**
 * 媒体扫描连接
 *
 */
final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	final MusicLibraryScanner scanner;
	/** Files asked for and not yet scanned; the connection closes when the last one is done. */
	private int pendingScans;
	
	
	MediaScanListener(MusicLibraryScanner musicLibraryScanner) {
		scanner = musicLibraryScanner;
		
	}

	

	@Override
	public final void onMediaScannerConnected() {
		LogUtil.debug("tag", "onMediaScannerConnected");
		//媒体扫描连接已经建立，遍历同步目录
		File libSubDir = new File(AppConstants.syncLibraryDir);
		if (!libSubDir.exists()) {
			libSubDir.mkdirs();
		}
		//递归扫描目录中的文件
		synchronized (this) {
			// The count is set before any scan is requested, so completions cannot reach zero
			// early; the lock pairs with the synchronized onScanCompleted.
			pendingScans = countFiles(libSubDir);
		}
		scanner.scanDirectory(libSubDir);
	}

	@Override
	public final synchronized void onScanCompleted(String path, Uri uri) {
		//最后一个文件扫描完成，断开连接
		if (--pendingScans == 0) {
			scanner.scannerConnection.disconnect();
		}
	}

	/** Counts the files scanDirectory asks the scanner for. */
	private static int countFiles(File directory) {
		File[] files = directory.listFiles();
		int count = 0;
		if (files != null) {
			for (File file : files) {
				// Recurses the same way scanDirectory does, so the count matches exactly one
				// scanFile call per non-directory file.
				count += file.isDirectory() ? countFiles(file) : 1;
			}
		}
		return count;
	}
   
}

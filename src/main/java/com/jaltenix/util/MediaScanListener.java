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
		scanner.scanDirectory(libSubDir);
	}

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		//媒体扫描完成，断开连接
		scanner.scannerConnection.disconnect();
	}
   
}

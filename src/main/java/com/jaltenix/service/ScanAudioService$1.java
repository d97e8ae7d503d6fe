package com.jaltenix.service;

import android.content.Intent;
import android.os.Bundle;

import com.jaltenix.util.LogUtil;
import com.jaltenix.util.MyMap;

/**
 * Binder implementation that forwards each call to the enclosing ScanAudioService.
 */
class ScanAudioService$1 extends IScanAudioService$Stub {
	final ScanAudioService service;

	public int scanFile(String path) {
		// A negative count is reported as 0.
		int arg2 = this.service.scanPath(path);
		if (arg2 <= 0)
			arg2 = 0;
		return arg2;
	}

	/**
	 * Keeps only the text after the last '/', so "/sdcard/music/x" gives "x". Null elements and a
	 * null result pass through.
	 */
	public String[] listFiles(String path) {
		String[] arrayOfString1 = ScanAudioService.access$100(this.service, path);

		String[] arrayOfString2;
		if (arrayOfString1 != null) {
			arrayOfString2 = new String[arrayOfString1.length];
			for (int j = 0; j < arrayOfString1.length; j++)
				arrayOfString2[j] = (null != arrayOfString1[j] ? arrayOfString1[j]
						.substring(1 + arrayOfString1[j].lastIndexOf("/"))
						: null);
		} else {
			arrayOfString2 = (String[]) null;
		}
		return arrayOfString2;
	}

	/**
	 * Same name stripping as listFiles, applied to the PngFileFilter listing.
	 */
	public String[] listDirectories(String path) {
		String[] arrayOfString1 = ScanAudioService.access$200(this.service, path);

		String[] arrayOfString2;
		if (arrayOfString1 != null) {
			arrayOfString2 = new String[arrayOfString1.length];
			for (int j = 0; j < arrayOfString2.length; j++)
				arrayOfString2[j] = (null != arrayOfString1[j] ? arrayOfString1[j]
						.substring(1 + arrayOfString1[j].lastIndexOf("/"))
						: null);
		} else {
			arrayOfString2 = (String[]) null;
		}
		return arrayOfString2;
	}

	public int scanFiles(String[] paths, int play_list_id) {
		int total = 0;
		// An empty array still sends the update broadcast and returns 0.
		if ((paths != null) && (paths.length >= 0)) {
			long startTime = System.currentTimeMillis();
			for (int i = 0; i < paths.length; i++)
				total += this.service.scanPathDepth(paths[i], play_list_id);
			// Logs the elapsed time in whole seconds.
			LogUtil.debug("tag", " total time----->"
					+ (System.currentTimeMillis() - startTime) / 1000L);
			// 发出更新广播
			Intent intent = new Intent("com.jaltenix.player.SCAN_UPDATE");
			this.service.sendBroadcast(intent);
		}
		return total;
	}

	public void setMapDate(Intent intent) {
		// Expects a Serializable MyMap under "map". It replaces the whole directory map used by
		// later scans.
		Bundle bd = intent.getExtras();
		MyMap mymap = (MyMap) bd.getSerializable("map");
		this.service.audioMetaByDir = mymap.getMap();
	}

	ScanAudioService$1(ScanAudioService service) {
		this.service = service;
	}
}

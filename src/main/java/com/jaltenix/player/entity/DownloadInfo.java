package com.jaltenix.player.entity;

import android.widget.ProgressBar;

/**
 * The constructor does not take the ProgressBar. getBar returns null until setBar is called.
 */
public class DownloadInfo {
	private String url;
	private String localPath;
	private String fileName;
	private ProgressBar bar;
	private boolean running;
	public DownloadInfo(
			String url, String localPath, String fileName, boolean running) {
		this.url = url;
		this.localPath = localPath;
		this.fileName = fileName;
		this.running = running;
	}
	public final String getLocalPath() {
		return localPath;
	}
	public final String getFileName() {
		return fileName;
	}
	public final boolean getRunning() {
		return running;
	}
	public void setBar(ProgressBar bar) {
		this.bar = bar;
	}
	/**
	 * running can change after construction, so read getRunning each time instead of caching it.
	 */
	public void setIsrun(boolean running) {
		this.running = running;
	}
	public final ProgressBar getBar() {
		return bar;
	}
	public final String getUrl() {
		return url;
	}
	
}

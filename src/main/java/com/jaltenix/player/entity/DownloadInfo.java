/*
 * Tracks one download by name, title and artist, together with a running flag and the ProgressBar
 * that shows its progress.
 */
package com.jaltenix.player.entity;

import android.widget.ProgressBar;

public class DownloadInfo {
	private String name;
	private String title;
	private String artist;
	private ProgressBar bar;
	private boolean running;
	/**
	 * bar is not set here, so it stays null until setBar is called.
	 */
	public DownloadInfo(
			String name, String title, String artist, boolean running) {
		this.name = name;
		this.title = title;
		this.artist = artist;
		this.running = running;
	}
	public final String getTitle() {
		return title;
	}
	public final String getArtist() {
		return artist;
	}
	public final boolean getRunning() {
		return running;
	}
	public void setBar(ProgressBar bar) {
		this.bar = bar;
	}
	/**
	 * setIsrun updates the same running flag the constructor received.
	 */
	public void setIsrun(boolean running) {
		this.running = running;
	}
	public final ProgressBar getBar() {
		return bar;
	}
	public final String getName() {
		return name;
	}
	
}

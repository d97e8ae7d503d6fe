/*
 * Holds six values behind final getters; with no setters and no constructor arguments, each getter
 * returns 0 or null on a plain new instance.
 */
package com.jaltenix.player.entity;

/**
 * A news entry about a song (the news_info columns audio id, title, href and keyword) and the
 * name and path the service shows for a cached entry.
 */
public class AudioEntry {
	private int audioId;
	private String title;
	private String href;
	private String keyword;
	private String name;
	private String path;
	public final int getAudioId() {
		return audioId;
	}
	public final String getTitle() {
		return title;
	}
	public final String getHref() {
		return href;
	}
	public final String getKeyword() {
		return keyword;
	}
	public final String getName() {
		return name;
	}
	public final String getPath() {
		return path;
	}
	
}

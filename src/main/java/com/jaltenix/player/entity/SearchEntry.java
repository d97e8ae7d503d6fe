/*
 * An immutable value: the constructor fixes all three strings, accepting null, and getKeyword
 * returns the same string as getName.
 */
package com.jaltenix.player.entity;

/**
 * One recommended song: its name (also the search keyword), its singer and an icon url.
 */
public class SearchEntry {
	private final String name;
	private final String singer;
	private final String iconUrl;

	public SearchEntry(String name, String singer, String iconUrl) {
		this.name = name;
		this.singer = singer;
		this.iconUrl = iconUrl;
	}

	public final String getName() {
		return name;
	}

	public final String getSinger() {
		return singer;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	/**
	 * The keyword a tap on this entry searches for: its name.
	 */
	public final String getKeyword() {
		return name;
	}
}

/*
 * Holds an artist's name and key as a plain bean. Both start null and are read and set only
 * through the accessors.
 */
package com.jaltenix.player.entity;

import java.util.ArrayList;

public class Artists {
	private String artist;
	private String artistKey;
	private ArrayList songs=new ArrayList();
	public final String getArtistKey() {
		return artistKey;
	}
	public final String getArtist() {
		return artist;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public void setArtistKey(String artistKey) {
		this.artistKey = artistKey;
	}
	
	
}

/*
 * Holds an album's name and key as a plain bean. Both start null and are read and set only through
 * the accessors.
 */
package com.jaltenix.player.entity;

import java.util.ArrayList;

public class Albums {
	private String album;
	private String albumKey;
	private ArrayList songs=new ArrayList();
	public final String getAlbumKey() {
		return albumKey;
	}
	public final String getAlbum() {
		return album;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public void setAlbumKey(String albumKey) {
		this.albumKey = albumKey;
	}
	
	
}

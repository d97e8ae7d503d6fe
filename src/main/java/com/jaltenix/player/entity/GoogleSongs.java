/*
 * Holds a song's name, id, album and singer list. setSinger replaces the list reference rather
 * than copying it, and only name can be read back.
 */
package com.jaltenix.player.entity;

import java.util.ArrayList;

public class GoogleSongs {
	private ArrayList singers=new ArrayList();
	private String name;
	private String id;
	private String album;
	public final String getName() {
		return name;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSinger(
			ArrayList singers) {
		this.singers = singers;
	}
	
}

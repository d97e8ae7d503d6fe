/*
 * A mutable holder for one playlist row. Only id, name, type and song count have setters, so data,
 * guid and both dates keep their default null or 0 on an instance that was only built and set
 * through this class.
 */
package com.jaltenix.player.entity;

/**
 * One row of audio_playlists: a playlist's id, name, type (0 built-in, 1 the user's own) and the
 * unused data, date and guid columns, plus the song count that getPlaylistsByType reads with it.
 */
public class AudioPlayLists {
	private int id;
	private String data;
	private String name;
	private int dateAdded;
	private int dateModified;
	private int playlist_type;
	private String guid;
	/**
	 * Set by setSongcount and read by getCount.
	 */
	private int songcount;
	public final int getId() {
		return id;
	}
	public final String getData() {
		return data;
	}
	public final String getName() {
		return name;
	}
	public final int getDateAdded() {
		return dateAdded;
	}
	public final int getDateModified() {
		return dateModified;
	}
	public final int getPlaylist_type() {
		return playlist_type;
	}
	public final String getGuid() {
		return guid;
	}
	public final int getCount() {
		return songcount;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Any int is stored; nothing here limits the type to 0 or 1.
	 */
	public void setPlaylist_type(int playlist_type) {
		this.playlist_type = playlist_type;
	}
	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}
	
}

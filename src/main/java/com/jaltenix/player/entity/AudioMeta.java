/*
 * Serializable record of one audio item's media details. These cover file data and display name,
 * MIME type, size, added and modified dates, title and title key, and duration. They also cover
 * artist, album and genre ids, composer, track, year, bookmark, lyric and picture data, uuid,
 * type, picture URLs and description, plus five category flags. Every field is private and has one
 * plain getter and one plain setter, with no checks or derived values. Unlike AudioInfo it has no
 * playing or selected state, and it moves through Java serialization instead of a parcel.
 */
package com.jaltenix.player.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes that id, and copies serialized earlier no longer read back.
 */
public class AudioMeta implements Serializable{
	private int id;	
	private String data;
	private String displayName;
	private String mimeType;
	private int	 size;

	private int dateAdded;
	private int dateModified;

	private String title;//This is the song name
	private String titleKey;
	private int duration;

	/**
	 * Unlike AudioInfo, this class keeps a single artistID and albumID pair, exposed through
	 * getArtistID and getAlbumID.
	 */
	private int artistID;
	private String composer;
	private int albumID;
	private int genreId;
	private int track;
	private int year;
	/**
	 * The ringtone, music, alarm, notification and podcast flags are plain ints rather than
	 * booleans. The setters store whatever value they receive and impose no range.
	 */
	private int isRingtone;
	private int isMusic;
	private int isAlarm;
	private int isNotification;
	private int isPodcast;
	private int bookMark;
	private String lrcData;
	private String picData;
	private String uuid;
	private String type;
	private String smallPicUrl;
	private String bigPicUrl;
	private String	description;
	public final int getId() {
		return id;
	}
	public final String getData() {
		return data;
	}
	public final String getDisplayName() {
		return displayName;
	}
	public final int getSize() {
		return size;
	}
	public final String getMimeType() {
		return mimeType;
	}
	public final int getDateAdded() {
		return dateAdded;
	}
	public final int getDateModified() {
		return dateModified;
	}
	public final String getTitle() {
		return title;
	}
	public final String getTitleKey() {
		return titleKey;
	}
	public final int getDuration() {
		return duration;
	}
	public final int getArtistID() {
		return artistID;
	}
	public final String getComposer() {
		return composer;
	}
	public final int getAlbumID() {
		return albumID;
	}
	public final int getGenreId() {
		return genreId;
	}
	public final int getTrack() {
		return track;
	}
	public final int getYear() {
		return year;
	}
	public final int getIsRingtone() {
		return isRingtone;
	}
	public final int getIsMusic() {
		return isMusic;
	}
	public final int getIsAlarm() {
		return isAlarm;
	}
	public final int getIsNotification() {
		return isNotification;
	}
	public final int getIsPodcast() {
		return isPodcast;
	}
	public final int getBookMark() {
		return bookMark;
	}
	public final String getLrcData() {
		return lrcData;
	}
	public final String getPicData() {
		return picData;
	}
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}
	public void setArtistID(int artistID) {
		this.artistID = artistID;
	}
	/**
	 * setBigpicurl and setSmallpicurl fill bigPicUrl and smallPicUrl, which getBigPicUrl and
	 * getSmallPicUrl read back.
	 */
	public void setBigpicurl(
			String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}
	public void setBookMark(int bookMark) {
		this.bookMark = bookMark;
	}
	public void setComposer(String composer) {
		this.composer = composer;
	}
	public void setData(
			String data) {
		this.data = data;
	}
	public void setDateAdded(
			int dateAdded) {
		this.dateAdded = dateAdded;
	}
	public void setDateModified(int dateModified) {
		this.dateModified = dateModified;
	}
	public void setDescription(
			String description) {
		this.description = description;
	}
	public void setDisplayName(
			String displayName) {
		this.displayName = displayName;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setGenreId(int genreId) {
		this.genreId = genreId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsAlarm(int isAlarm) {
		this.isAlarm = isAlarm;
	}
	public void setIsMusic(int isMusic) {
		this.isMusic = isMusic;
	}
	public void setIsNotification(
			int isNotification) {
		this.isNotification = isNotification;
	}
	public void setIsPodcast(int isPodcast) {
		this.isPodcast = isPodcast;
	}
	public void setIsRingtone(int isRingtone) {
		this.isRingtone = isRingtone;
	}
	public void setLrcData(
			String lrcData) {
		this.lrcData = lrcData;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public void setPicData(
			String picData) {
		this.picData = picData;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setSmallpicurl(
			String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitleKey(
			String titleKey) {
		this.titleKey = titleKey;
	}
	public void setTrack(int track) {
		this.track = track;
	}
	public void setType(
			String type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public final String getType() {
		return type;
	}
	public final String getSmallPicUrl() {
		return smallPicUrl;
	}
	public final String getBigPicUrl() {
		return bigPicUrl;
	}
	public final String getDescription() {
		return description;
	}
	public final String getUuid() {
		return uuid;
	}
	
	
}

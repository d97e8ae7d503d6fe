/*
 * Carries one audio track's file and tag details together with its display state, and moves them
 * between Android components as a Parcelable. The file and tag details are path data, display
 * name, size, dates, title, duration, ids, album, artist and genre. The display state is the
 * playing and selected flags. writeToParcel flattens every field in a fixed order.
 * AudioInfoCreator, reached through CREATOR, reads the fields back in that same order into a new
 * instance. Booleans cross the parcel as ints, getters are final, and setters only assign.
 */
package com.jaltenix.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are package-private so that AudioInfoCreator, in the same package, can fill them directly
 * while unparceling.
 */
public class AudioInfo implements Parcelable {
	int id;
	String data;
	String displayName;
	int	 size;

	int dateAdded;
	int dateModified;

	String title;//This is the song name
	int duration;

	/**
	 * artistID and albumID are separate from the artistId and albumId fields below. Each pair has
	 * its own setters, and both pairs are written to the parcel.
	 */
	int artistID;
	int albumID;

	int year;
	int bookMark;
	String lrcData;
	String picData;
	
	int albumId;
	String album;//专辑
	int artistId;
	String artist;//歌手
	String genreName;
	
	boolean lpDownOnce;
	String uuid;
	String type;
	String smallPicUrl;
	String bigPicUrl;
	String description;
	boolean playing;
	boolean selected;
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
	/**
	 * Android finds this static field by name to rebuild instances from a parcel. It delegates to
	 * AudioInfoCreator, whose read order must match writeToParcel.
	 */
	public static final Parcelable.Creator CREATOR = new AudioInfoCreator();
	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() {
		return 0;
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
	public final int getDuration() {
		return duration;
	}
	public final int getYear() {
		return year;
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
	public final int getAlbumId() {
		return albumId;
	}
	public final String getAlbum() {
		return album;
	}
	public final int getArtistId() {
		return artistId;
	}
	public final String getArtist() {
		return artist;
	}
	public final String getGenreName() {
		return genreName;
	}
	public final boolean getLpDownOnce() {
		return lpDownOnce;
	}
	public final String getUuid() {
		return uuid;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	/**
	 * Sets albumID, not albumId. getAlbumId reads only albumId.
	 */
	public void setAlbumID(int albumID) {
		this.albumID = albumID;
	}
	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	/**
	 * Sets artistID, not artistId. getArtistId reads only artistId.
	 */
	public void setArtistID(int artistID) {
		this.artistID = artistID;
	}
	public void setArtistId(int artistId) {
		this.artistId = artistId;
	}
	public void setBigpicurl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}
	public void setBookMark(int bookMark) {
		this.bookMark = bookMark;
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
	/**
	 * Assigns genreName, the value that getGenreName returns.
	 */
	public void setGenerName(
			String genreName) {
		this.genreName = genreName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLpDownOnce(
			boolean lpDownOnce) {
		this.lpDownOnce = lpDownOnce;
	}
	public void setLrcData(
			String lrcData) {
		this.lrcData = lrcData;
	}
	public void setPicData(
			String picData) {
		this.picData = picData;
	}
	public void setPlaying(
			boolean playing) {
		this.playing = playing;
	}
	public void setSelected(
			boolean selected) {
		this.selected = selected;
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
	
	/**
	 * Writes every field in a fixed order that createFromParcel reads back in exactly the same
	 * sequence. Adding, removing or reordering a write here without the matching read shifts every
	 * later value. The flags argument is not consulted.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// i is the int written for a true boolean, and false writes 0. The reader turns only 1
		// back into true.
		int i=1;
		parcel.writeInt(id);
		parcel.writeString(data);
		parcel.writeString(displayName);
		parcel.writeInt(size);
		parcel.writeInt(dateAdded);
		parcel.writeInt(dateModified);
		parcel.writeString(title);
		parcel.writeInt(duration);
		parcel.writeInt(artistID);
		parcel.writeInt(albumID);
		parcel.writeInt(year);
		parcel.writeInt(bookMark);
		parcel.writeString(lrcData);
		parcel.writeString(picData);
		
		// albumId and artistId come after the earlier albumID and artistID, so both pairs travel
		// in the parcel and must be read at these positions.
		parcel.writeInt(albumId);
		parcel.writeString(album);
		parcel.writeInt(artistId);
		parcel.writeString(artist);
		parcel.writeString(genreName);
		parcel.writeInt(lpDownOnce?i:0);
		parcel.writeString(uuid);
		parcel.writeString(type);
		parcel.writeString(smallPicUrl);
		parcel.writeString(bigPicUrl);
		parcel.writeString(description);
		parcel.writeInt(playing?i:0);
		parcel.writeInt(selected?i:0);
	}
	public final boolean getPlaying() {
		return playing;
	}
	public final boolean getSelected() {
		return selected;
	}
	
}

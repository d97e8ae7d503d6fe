/*
 * Rebuilds AudioInfo objects from a parcel on behalf of AudioInfo.CREATOR. It reads each field in
 * the order AudioInfo.writeToParcel wrote it and sets the package-private fields directly rather
 * than through setters.
 */
package com.jaltenix.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioInfoCreator implements Parcelable.Creator{
	public AudioInfo createFromParcel(Parcel parcel) {
		AudioInfo info =new AudioInfo();
		info.id = parcel.readInt();
		info.data = parcel.readString();
		info.displayName = parcel.readString();
		info.size = parcel.readInt();
		info.dateAdded = parcel.readInt();
		info.dateModified = parcel.readInt();
		info.title = parcel.readString();
		info.duration = parcel.readInt();
		info.artistID = parcel.readInt();
		info.albumID = parcel.readInt();
		info.year = parcel.readInt();
		info.bookMark = parcel.readInt();
		info.lrcData = parcel.readString();
		info.picData = parcel.readString();
		
		info.albumId = parcel.readInt();
		info.album = parcel.readString();
		info.artistId = parcel.readInt();
		info.artist = parcel.readString();
		info.genreName = parcel.readString();
		// Only an int of exactly 1 becomes true. Any other value, 0 included, gives false.
		info.lpDownOnce = (parcel.readInt()==1);
		info.uuid = parcel.readString();
		info.type = parcel.readString();
		info.smallPicUrl = parcel.readString();
		info.bigPicUrl = parcel.readString();
		info.description = parcel.readString();
		info.playing = (parcel.readInt()==1);
		info.selected = (parcel.readInt()==1);
		return info;
	}

	/**
	 * Returns an array of the requested length whose slots all start null.
	 */
	public AudioInfo[] newArray(int size) {
		return new AudioInfo[size];
	}
}

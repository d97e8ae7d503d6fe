/*
 * Declares the calls for controlling and querying the play service, from playback and seeking to
 * playlists, cached entries, metadata, progress, lyrics, pictures and timers. An implementation
 * extends Stub, and a client turns the IBinder it gets into this interface with Stub.asInterface.
 * Because asInterface only returns the object found by queryLocalInterface, a binder from another
 * process yields null, so callers must share the service's process and should check for null.
 * Every method declares RemoteException as Binder interfaces do, but with only the local object
 * handed out, each call is a direct Java call on the service object.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the play service. The service runs in the caller's process, so Stub hands
 * out the local object and no Proxy exists.
 */
public interface IPlayService extends IInterface {

	public static abstract class Stub extends Binder implements IPlayService {
		/**
		 * The key the Stub registers itself under, and the key asInterface looks it up by, so the
		 * two must stay the same.
		 */
		private static final String DESCRIPTOR = "com.jaltenix.service.IPlayService";

		public Stub() {
			// After this, queryLocalInterface on this binder with DESCRIPTOR returns this object.
			attachInterface(this, DESCRIPTOR);
		}

		public static IPlayService asInterface(IBinder obj) {
			// A null binder gives a null interface.
			if (obj == null)
				return null;
			IInterface localIInterface = obj.queryLocalInterface(DESCRIPTOR);
			if ((localIInterface != null)
					&& ((localIInterface instanceof IPlayService)))
				return (IPlayService) localIInterface;
			// Reached for binders from another process, where queryLocalInterface returns null,
			// and for binders registered as something else; no proxy is built, so the caller gets
			// null.
			return null;
		}

		/**
		 * The implementation is its own binder.
		 */
		public IBinder asBinder() {
			return this;
		}
	}

	public abstract void setLazylistURL(String listURL) throws RemoteException;

	public abstract int getCachedEntryCount() throws RemoteException;

	public abstract int getPlayMode() throws RemoteException;

	public abstract String getAudioName(int index) throws RemoteException;

	public abstract String getAudioPath(int index) throws RemoteException;

	public abstract void editAudioList(Intent in) throws RemoteException;

	public abstract void playFromList(Intent in) throws RemoteException;

	public abstract int getDuration() throws RemoteException;

	public abstract long getBufferingStartTime() throws RemoteException;

	public abstract int getPosition() throws RemoteException;

	public abstract String getTitle() throws RemoteException;

	public abstract String getDeviceIdHash() throws RemoteException;

	public abstract String getArtist() throws RemoteException;

	public abstract String getAlbum() throws RemoteException;

	public abstract String getYear() throws RemoteException;

	public abstract String getLyricPath() throws RemoteException;

	public abstract String getPicturePath() throws RemoteException;

	public abstract String getNetworkStatusText() throws RemoteException;

	public abstract String getSongPath() throws RemoteException;

	public abstract void pause() throws RemoteException;

	public abstract void resume() throws RemoteException;

	public abstract void next() throws RemoteException;

	public abstract void seekTo(int position) throws RemoteException;

	public abstract void previous() throws RemoteException;

	public abstract void stop() throws RemoteException;

	public abstract String getPlayingUrl() throws RemoteException;

	public abstract String getCurrentCateType() throws RemoteException;

	public abstract void playList(int cateId, int playlistId) throws RemoteException;

	public abstract boolean isPlaying() throws RemoteException;

	public abstract void setAudioName(int index, String filename) throws RemoteException;

	public abstract long getStreamLength() throws RemoteException;

	public abstract int getAudioIndex() throws RemoteException;

	public abstract int getCateId() throws RemoteException;

	public abstract long getStartTime() throws RemoteException;

	public abstract long getBytesDownloaded() throws RemoteException;

	public abstract int getAudioCount() throws RemoteException;

	public abstract boolean isUpToDate() throws RemoteException;

	public abstract boolean isMediaPlaying() throws RemoteException;

	public abstract boolean isNewCreated() throws RemoteException;

	public abstract void setSensortive(boolean isPlaying, int degree) throws RemoteException;

	public abstract void setSleepTime(int minute) throws RemoteException;

	public abstract void loadPlaylistFile(String path) throws RemoteException;

	public abstract void reset() throws RemoteException;

	public abstract String getLrcData() throws RemoteException;

	public abstract float getSpeed() throws RemoteException;

	public abstract int getNetworkStatusCode() throws RemoteException;

	public abstract int getPlaylistId() throws RemoteException;

	public abstract int getAudioState() throws RemoteException;

	public abstract void loadAudioList(int cateType, int playlistid) throws RemoteException;

	public abstract void setPlayMode(int playmode) throws RemoteException;

	public abstract void showNotification() throws RemoteException;

	public abstract int getSongDuration() throws RemoteException;

	public abstract int getBufferPercent() throws RemoteException;

	public abstract int getDownloadPercent() throws RemoteException;

	public abstract boolean isBufferPending() throws RemoteException;

	public abstract void releasePlayer() throws RemoteException;

	public abstract int addToPlaylist(int playlistId) throws RemoteException;

	public abstract void downloadUpdate() throws RemoteException;

	public abstract void cancelSleepTimer() throws RemoteException;

	public abstract int getSongId() throws RemoteException;

	public abstract int getRepeatCount() throws RemoteException;

	public abstract void playFile(Intent intent) throws RemoteException;

	public abstract void play() throws RemoteException;

	public abstract Intent getAudiosIntent() throws RemoteException;

	public abstract void moveAudio(int from, int to) throws RemoteException;

	public abstract void setCurrentAudioIndex(int index) throws RemoteException;

	public abstract void setCurrentCateType(String cateType) throws RemoteException;

	public abstract void setDatasTag() throws RemoteException;

	public abstract void setIndex(int index) throws RemoteException;

	public abstract void setLrcPath(String path) throws RemoteException;

	public abstract void downloadLyric(String name, String artist) throws RemoteException;

	public abstract void setNewCreated(boolean created) throws RemoteException;

	public abstract void fetchSingerPicture(String singerName) throws RemoteException;

	public abstract void setPicPath(String path) throws RemoteException;

	public abstract void setPlayState(int state) throws RemoteException;
}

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
		private static final String DESCRIPTOR = "com.jaltenix.service.IPlayService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IPlayService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface localIInterface = obj.queryLocalInterface(DESCRIPTOR);
			if ((localIInterface != null)
					&& ((localIInterface instanceof IPlayService)))
				return (IPlayService) localIInterface;
			return null;
		}

		public IBinder asBinder() {
			return this;
		}
	}

	public abstract void setLazylistURL(String listURL) throws RemoteException;

	public abstract int getIndex() throws RemoteException;

	public abstract int getBufferedPercent() throws RemoteException;

	public abstract String getAudioName(int index) throws RemoteException;

	public abstract String getAudioPath(int index) throws RemoteException;

	public abstract void enqueueNext(Intent in) throws RemoteException;

	public abstract void enqueue(Intent in) throws RemoteException;

	public abstract int getBitrate() throws RemoteException;

	public abstract long getDuration() throws RemoteException;

	public abstract int getVolume() throws RemoteException;

	public abstract String getLrcPath() throws RemoteException;

	public abstract String getLyricPath() throws RemoteException;

	public abstract String getPicPath() throws RemoteException;

	public abstract String getLyricData() throws RemoteException;

	public abstract String getPicData() throws RemoteException;

	public abstract String getTitle() throws RemoteException;

	public abstract String getArtist() throws RemoteException;

	public abstract String getAlbum() throws RemoteException;

	public abstract String getCateType() throws RemoteException;

	public abstract void pause() throws RemoteException;

	public abstract void previous() throws RemoteException;

	public abstract void next() throws RemoteException;

	public abstract void playIndex(int indexpos) throws RemoteException;

	public abstract void stop() throws RemoteException;

	public abstract void resume() throws RemoteException;

	public abstract String getPlayingUrl() throws RemoteException;

	public abstract String getLazylistUrl() throws RemoteException;

	public abstract void setPlayRange(int indexpos, int playlistid) throws RemoteException;

	public abstract boolean isPlaying() throws RemoteException;

	public abstract void setAudioName(int index, String filename) throws RemoteException;

	public abstract long getStartTime() throws RemoteException;

	public abstract int getAudioCount() throws RemoteException;

	public abstract int getRepeatMode() throws RemoteException;

	public abstract long getCurrentTime() throws RemoteException;

	public abstract long getBufferedTime() throws RemoteException;

	public abstract int getSleepTimeLeft() throws RemoteException;

	public abstract boolean isShuffle() throws RemoteException;

	public abstract boolean isNewCreated() throws RemoteException;

	public abstract boolean isSensortive() throws RemoteException;

	public abstract void setSensortive(boolean isPlaying, int degree) throws RemoteException;

	public abstract void setSleepTime(int minute) throws RemoteException;

	public abstract void loadUrl(String url) throws RemoteException;

	public abstract void reset() throws RemoteException;

	public abstract String getCurrentCateType() throws RemoteException;

	public abstract float getSpeed() throws RemoteException;

	public abstract int getPlaySate() throws RemoteException;

	public abstract int getPlayMode() throws RemoteException;

	public abstract int getAudioState() throws RemoteException;

	public abstract void moveItem(int cateType, int playlistid) throws RemoteException;

	public abstract void setPlayMode(int playmode) throws RemoteException;

	public abstract void rescan() throws RemoteException;

	public abstract int getChannelCount() throws RemoteException;

	public abstract int getSampleRate() throws RemoteException;

	public abstract int getTrackCount() throws RemoteException;

	public abstract boolean isLooping() throws RemoteException;

	public abstract void clearPlaylist() throws RemoteException;

	public abstract int getSongDuration(int playlistId) throws RemoteException;

	public abstract void refresh() throws RemoteException;

	public abstract void release() throws RemoteException;

	public abstract int getProgress() throws RemoteException;

	public abstract int getRepeatCount() throws RemoteException;

	public abstract void dequeue(Intent intent) throws RemoteException;

	public abstract void play() throws RemoteException;

	public abstract Intent getAudiosIntent() throws RemoteException;

	public abstract void moveAudio(int from, int to) throws RemoteException;

	public abstract void setCurrentAudioIndex(int index) throws RemoteException;

	public abstract void setCurrentCateType(String cateType) throws RemoteException;

	public abstract void setDatasTag() throws RemoteException;

	public abstract void setIndex(int index) throws RemoteException;

	public abstract void setLrcPath(String path) throws RemoteException;

	public abstract void setLyricData(String name, String artist) throws RemoteException;

	public abstract void setNewCreated(boolean created) throws RemoteException;

	public abstract void setPicData(String singerName) throws RemoteException;

	public abstract void setPicPath(String path) throws RemoteException;

	public abstract void setPlaySate(int state) throws RemoteException;
}

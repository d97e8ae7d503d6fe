package com.jaltenix.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Player binder interface. Tracks are addressed by their play_url string, and every call can throw
 * RemoteException across processes.
 */
public interface IPlayerService extends IInterface {
	public void play() throws RemoteException;

	public void stop() throws RemoteException;

	public void enqueue(String play_url) throws RemoteException;

	public void playWithMetadata(String play_url, String title,
			String artist, int duration) throws RemoteException;

	public boolean containsTrack(String play_url) throws RemoteException;

	public void removeTrack(String play_url) throws RemoteException;

	public List getPlaylist() throws RemoteException;

	public int indexOf(String play_url) throws RemoteException;

	public String getCurrentTitle() throws RemoteException;

	public void setCurrentTitle(String title) throws RemoteException;
}

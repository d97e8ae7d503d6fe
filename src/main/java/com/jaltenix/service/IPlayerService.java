/*
 * Declares remote operations that queue, start, pause, remove and clear downloads, and that report
 * the current download, whether one is active, its percent and the whole list.
 */
package com.jaltenix.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Download binder interface. Downloads are addressed by their name string, and every call can throw
 * RemoteException across processes.
 */
public interface IPlayerService extends IInterface {
	public void clearDownloads() throws RemoteException;

	public void startNextDownload() throws RemoteException;

	public void removeDownload(String play_url) throws RemoteException;

	public void addDownload(String name, String url,
			String dir, int startPos) throws RemoteException;

	public boolean isDownloading(String play_url) throws RemoteException;

	public void pauseDownload(String play_url) throws RemoteException;

	/**
	 * The list is a raw type, so callers must cast its elements.
	 */
	public List getDownloadList() throws RemoteException;

	public int getDownloadPercent(String play_url) throws RemoteException;

	public String getCurrentDownload() throws RemoteException;

	public void startDownload(String title) throws RemoteException;
}

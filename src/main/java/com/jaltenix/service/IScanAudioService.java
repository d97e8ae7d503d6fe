package com.jaltenix.service;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the scan service. Transaction codes are fixed in Stub and Proxy, not by the
 * declaration order here.
 */
public interface IScanAudioService extends IInterface {

	public int scanFiles(String[] paramArrayOfString, int paramInt)
			throws RemoteException;

	public abstract String[] listDirectories(String paramString)
			throws RemoteException;

	public abstract String[] listFiles(String paramString)
			throws RemoteException;

	public abstract int scanFile(String paramString) throws RemoteException;

	public abstract void setMapDate(Intent paramIntent) throws RemoteException;
}

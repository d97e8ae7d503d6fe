/*
 * Binder interface for the audio scan service, with its Stub and Proxy. A remote client gets a
 * Proxy from asInterface. The Proxy writes the interface token and the arguments into a Parcel and
 * sends a transaction code from 1 to 5. Stub.onTransact checks the token, reads the arguments in
 * the same order, calls the matching method and writes a no-exception marker and then the result.
 * Within the same process, asInterface returns the local object, so calls skip parceling.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScanAudioService extends IInterface {

	public int scanFiles(String[] paramArrayOfString, int paramInt)
			throws RemoteException;

	public abstract String[] listPngNames(String paramString)
			throws RemoteException;

	public abstract String[] listFiles(String paramString)
			throws RemoteException;

	public abstract int scanFile(String paramString) throws RemoteException;

	public abstract void setMapDate(Intent paramIntent) throws RemoteException;

public static abstract class Stub extends Binder implements
		IScanAudioService {
	private static final String DESCRIPTOR = "com.jaltenix.service.IScanAudioService";

	public Stub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface finds it in its own
		// process.
		attachInterface(this, DESCRIPTOR);
	}

	public static IScanAudioService asInterface(IBinder obj) {
		// A null binder gives null; a local object implementing the interface is used directly;
		// any other binder is wrapped in a Proxy.
		if (obj == null)
			return null;
		IInterface localIInterface = obj.queryLocalInterface(DESCRIPTOR);
		if ((localIInterface != null)
				&& ((localIInterface instanceof IScanAudioService)))
			return (IScanAudioService) localIInterface;
		return new Stub.Proxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean flag = true;
		switch (code) {
		default:
			// Unknown codes go to Binder's default handling, and its result is returned.
			flag = super.onTransact(code, data, reply, flags);
			break;
		// For this code only the descriptor is written back, and no token is checked.
		case 1598968902:
			reply.writeString(DESCRIPTOR);
			break;
		// Codes 1 to 5 stand for scanFile, listFiles, listPngNames, scanFiles and setMapDate; each
		// Proxy method sends the same number.
		case 1:
			data.enforceInterface(DESCRIPTOR);
			int i1 = scanFile(data.readString());
			reply.writeNoException();
			reply.writeInt(i1);
			break;
		case 2:
			data.enforceInterface(DESCRIPTOR);
			String[] arrayOfString2 = listFiles(data.readString());
			reply.writeNoException();
			reply.writeStringArray(arrayOfString2);
			break;
		case 3:
			data.enforceInterface(DESCRIPTOR);
			String[] arrayOfString1 = listPngNames(data.readString());
			reply.writeNoException();
			reply.writeStringArray(arrayOfString1);
			break;
		case 4:
			data.enforceInterface(DESCRIPTOR);
			// The read order must match Proxy.scanFiles: the string array first, then the int.
			int n = scanFiles(data.createStringArray(), data.readInt());
			reply.writeNoException();
			reply.writeInt(n);
			break;
		case 5:
			data.enforceInterface(DESCRIPTOR);
			Intent localIntent = null;
			// A leading int of 0 means a null Intent; any other value means a parcelled Intent
			// follows.
			if (data.readInt() != 0) {
				localIntent = (Intent) Intent.CREATOR.createFromParcel(data);
			}
			setMapDate(localIntent);
			reply.writeNoException();
		}
		return flag;
	}

static class Proxy implements IScanAudioService {
	private IBinder mRemote;

	Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public int scanFile(String path) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		// Both parcels are recycled in finally, so they go back to the pool even if transact or
		// readException throws.
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeString(path);
			this.mRemote.transact(1, localParcel1, localParcel2, 0);
			// readException rethrows an exception that the remote side wrote, before the result is
			// read.
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	public String[] listFiles(String dir) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeString(dir);
			this.mRemote.transact(2, localParcel1, localParcel2, 0);
			localParcel2.readException();
			// Can be null, because the service side returns null for a missing directory or one
			// with no matching files.
			String[] arrayOfString = localParcel2.createStringArray();
			return arrayOfString;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	public String[] listPngNames(String dir) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeString(dir);
			// Code 3 must match the listPngNames case in Stub.
			this.mRemote.transact(3, localParcel1, localParcel2, 0);
			localParcel2.readException();
			String[] arrayOfString = localParcel2.createStringArray();
			return arrayOfString;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	public int scanFiles(String[] paths, int play_list_id)
			throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeStringArray(paths);
			localParcel1.writeInt(play_list_id);
			this.mRemote.transact(4, localParcel1, localParcel2, 0);
			localParcel2.readException();
			int i = localParcel2.readInt();
			return i;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	public void setMapDate(Intent intent) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			// Writes 1 followed by the Intent, or 0 for null, which matches the flag read in case
			// 5.
			if (intent != null) {
				localParcel1.writeInt(1);
				intent.writeToParcel(localParcel1, 0);
			} else {
				localParcel1.writeInt(0);
			}
			this.mRemote.transact(5, localParcel1, localParcel2, 0);
			localParcel2.readException();
			return;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}
}
}
}

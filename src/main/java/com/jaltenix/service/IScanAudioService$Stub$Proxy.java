package com.jaltenix.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the scan binder. Each call writes the descriptor token first, then the arguments
 * in the order Stub reads them.
 */
class IScanAudioService$Stub$Proxy implements IScanAudioService {
	private IBinder mRemote;

	IScanAudioService$Stub$Proxy(IBinder remote) {
		this.mRemote = remote;
	}

	public IBinder asBinder() {
		return this.mRemote;
	}

	public int scanFile(String path) throws RemoteException {
		// Parcels come from a pool and are recycled in finally, even when transact or
		// readException throws.
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeString(path);
			// Code 1 must match the scanFile case in Stub. Flags 0 makes the call block until the
			// reply arrives.
			this.mRemote.transact(1, localParcel1, localParcel2, 0);
			// Rethrows an exception written by the remote side before the result is read.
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
			// Code 2 must match the listFiles case in Stub.
			this.mRemote.transact(2, localParcel1, localParcel2, 0);
			localParcel2.readException();
			String[] arrayOfString = localParcel2.createStringArray();
			return arrayOfString;
		} finally {
			localParcel2.recycle();
			localParcel1.recycle();
		}
	}

	public String[] listDirectories(String dir) throws RemoteException {
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.jaltenix.service.IScanAudioService");
			localParcel1.writeString(dir);
			// Code 3 must match the listDirectories case in Stub.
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
			// The array goes before the int; Stub reads them in the same order.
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
			// A leading 1 or 0 tells Stub whether an Intent follows, so null can be sent.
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

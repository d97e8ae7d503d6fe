/*
 * Client side of the download-service binder interface. Each call writes the interface token and
 * its arguments into a pooled Parcel and sends it with IBinder.transact under the matching
 * DownloadServiceStub code. It then calls readException, which rethrows any remote failure, before
 * it reads a result. Arguments must be written in exactly the order DownloadServiceStub.onTransact
 * reads them, because a parcel carries no field names. Both parcels are recycled in finally
 * blocks, even when transact or readException throws.
 */
package com.jaltenix.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

final class DownloadServiceProxy implements IPlayerService {

	/**
	 * Every call goes through this binder, and asBinder hands back the same object.
	 */
	private IBinder binder;

	DownloadServiceProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public void removeDownload(String name) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token must match the descriptor the stub passes to enforceInterface, or the stub
			// rejects the call before reading any argument.
			_data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			_data.writeString(name);
			// Flags 0 make the call synchronous, so the reply is filled by the time transact
			// returns.
			binder.transact(
					DownloadServiceStub.TRANSACTION_removeDownload,
					_data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return binder;
	}

	@Override
	public void addDownload(String name, String url, String currentName,
			int percent) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			// The order is name, url, currentName, percent, the same order the stub reads them
			// before it calls addDownload.
			data.writeString(name);
			data.writeString(url);
			data.writeString(currentName);
			data.writeInt(percent);
			binder.transact(
					DownloadServiceStub.TRANSACTION_addDownload,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void clearDownloads() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			binder.transact(
					DownloadServiceStub.TRANSACTION_clearDownloads, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void startNextDownload() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			binder.transact(
					DownloadServiceStub.TRANSACTION_startNextDownload, data,
					reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getDownloadList() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		List result;
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			binder.transact(
					DownloadServiceStub.TRANSACTION_getDownloadList, data,
					reply, 0);
			reply.readException();
			// The stub wrote the list with writeList, so each element comes back as the Parcel
			// type it was written as, here the queued name strings.
			result = reply.readArrayList(getClass().getClassLoader());
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int getDownloadPercent(String url) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result;
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			data.writeString(url);
			binder.transact(
					DownloadServiceStub.TRANSACTION_getDownloadPercent, data, reply,
					0);
			reply.readException();
			// The int is read only after readException, so a remote failure throws instead of
			// returning a value.
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public boolean isDownloading(String url) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result;
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			data.writeString(url);
			binder.transact(
					DownloadServiceStub.TRANSACTION_isDownloading, data,
					reply, 0);
			reply.readException();
			// Booleans travel as ints: the stub writes 1 or 0, and any non-zero value reads as
			// true.
			result = ((0 != reply.readInt()) ? true : false);
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public String getCurrentDownload() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String result;
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			binder.transact(
					DownloadServiceStub.TRANSACTION_getCurrentDownload,
					data, reply, 0);
			reply.readException();
			// Can be "" when the service has no current task in its map.
			result = reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public void startDownload(String title) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			// The string is the task name the service looks up in its download map.
			data.writeString(title);
			binder.transact(
					DownloadServiceStub.TRANSACTION_startDownload,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void pauseDownload(String track) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.jaltenix.service.DownloadService");
			// The string is the task name the service looks up in its download map.
			data.writeString(track);
			binder.transact(
					DownloadServiceStub.TRANSACTION_pauseDownload, data,
					reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}

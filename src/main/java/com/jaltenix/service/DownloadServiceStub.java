/*
 * Server side of the download-service binder interface. The constructor registers this object
 * under the descriptor string, so asInterface can return the same object to callers in the same
 * process and a DownloadServiceProxy to others. onTransact decodes each incoming call by its
 * transaction code and checks the token. It reads the arguments in the order the proxy wrote them
 * and calls the abstract IPlayerService method a subclass such as DownloadBinder implements. It
 * then writes a no-exception header and any result, and passes unknown codes to Binder.onTransact.
 */
package com.jaltenix.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class DownloadServiceStub extends Binder implements
		IPlayerService {

	public DownloadServiceStub() {
		this.attachInterface(this, "com.jaltenix.service.DownloadService");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * A null binder gives null. A local binder whose interface is an IPlayerService is returned as
	 * is, so no parcels are used. Any other binder is wrapped in a proxy.
	 */
	public static IPlayerService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.jaltenix.service.DownloadService");
		if (((iin != null) && (iin instanceof IPlayerService))) {
			return (IPlayerService) iin;
		}
		return new DownloadServiceProxy(obj);
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Descriptor queries are answered without a token check.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.jaltenix.service.DownloadService");
			return true;
		case TRANSACTION_addDownload:
			// enforceInterface throws when the caller's token differs, before any argument is
			// read.
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String name = data.readString();
			String url = data.readString();
			String currentName = data.readString();
			int percent = data.readInt();
			this.addDownload(name, url, currentName, percent);
			// writeNoException must come before any result value, because the proxy calls
			// readException before it reads results.
			reply.writeNoException();
			return true;
		case TRANSACTION_removeDownload:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String name1 = data.readString();
			this.removeDownload(name1);
			reply.writeNoException();
			return true;
		case TRANSACTION_clearDownloads:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			this.clearDownloads();
			reply.writeNoException();
			return true;
		case TRANSACTION_getDownloadList:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			List result = this.getDownloadList();
			reply.writeNoException();
			// The list is written after the header. The proxy reads it back with readArrayList.
			reply.writeList(result);
			return true;
		case TRANSACTION_getDownloadPercent:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String _arg = data.readString();
			int _result = this.getDownloadPercent(_arg);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		case TRANSACTION_isDownloading:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String name2 = data.readString();
			boolean _result1 = this.isDownloading(name2);
			reply.writeNoException();
			// A boolean is sent as 1 or 0, and the proxy's non-zero test turns it back into a
			// boolean.
			reply.writeInt(_result1 ? 1 : 0);
			return true;
		case TRANSACTION_getCurrentDownload:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String _result3 = this.getCurrentDownload();
			reply.writeNoException();
			reply.writeString(_result3);
			return true;
		case TRANSACTION_startDownload:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String name5 = data.readString();
			this.startDownload(name5);
			reply.writeNoException();
			return true;
		case TRANSACTION_startNextDownload:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			this.startNextDownload();
			reply.writeNoException();
			return true;
		case TRANSACTION_pauseDownload:
			data.enforceInterface("com.jaltenix.service.DownloadService");
			String name7 = data.readString();
			this.pauseDownload(name7);
			reply.writeNoException();
			return true;
		}
		return super.onTransact(code, data, reply, flags);
	}

	/**
	 * The ten codes are FIRST_CALL_TRANSACTION plus 0 to 9, one per method. The proxy and
	 * onTransact both take them from here, so the two sides always agree.
	 */
	static final int TRANSACTION_removeDownload = IBinder.FIRST_CALL_TRANSACTION + 1;

	static final int TRANSACTION_getDownloadPercent = IBinder.FIRST_CALL_TRANSACTION + 5;

	static final int TRANSACTION_isDownloading = IBinder.FIRST_CALL_TRANSACTION + 6;

	static final int TRANSACTION_getCurrentDownload = IBinder.FIRST_CALL_TRANSACTION + 9;

	static final int TRANSACTION_startDownload = IBinder.FIRST_CALL_TRANSACTION + 7;

	static final int TRANSACTION_clearDownloads = IBinder.FIRST_CALL_TRANSACTION + 2;

	static final int TRANSACTION_addDownload = IBinder.FIRST_CALL_TRANSACTION + 0;

	static final int TRANSACTION_startNextDownload = IBinder.FIRST_CALL_TRANSACTION + 3;

	static final int TRANSACTION_getDownloadList = IBinder.FIRST_CALL_TRANSACTION + 4;

	static final int TRANSACTION_pauseDownload = IBinder.FIRST_CALL_TRANSACTION + 8;


}

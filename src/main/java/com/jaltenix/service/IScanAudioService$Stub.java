package com.jaltenix.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side. Subclasses implement the five methods, and onTransact maps codes 1-5 to them.
 */
public abstract class IScanAudioService$Stub extends Binder implements
		IScanAudioService {
	private static final String DESCRIPTOR = "com.jaltenix.service.IScanAudioService";

	public IScanAudioService$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * A binder from this process returns the local object directly, so no parceling happens.
	 * Otherwise it is wrapped in a Proxy.
	 */
	public static IScanAudioService asInterface(IBinder obj) {
		if (obj == null)
			return null;
		IInterface localIInterface = obj.queryLocalInterface(DESCRIPTOR);
		if ((localIInterface != null)
				&& ((localIInterface instanceof IScanAudioService)))
			return (IScanAudioService) localIInterface;
		return new IScanAudioService$Stub$Proxy(obj);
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
		// IBinder.INTERFACE_TRANSACTION: the reply is the descriptor.
		case 1598968902:
			reply.writeString(DESCRIPTOR);
			break;
		case 1:
			// Rejects a parcel whose interface token differs from DESCRIPTOR.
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
			String[] arrayOfString1 = listDirectories(data.readString());
			reply.writeNoException();
			reply.writeStringArray(arrayOfString1);
			break;
		case 4:
			data.enforceInterface(DESCRIPTOR);
			int n = scanFiles(data.createStringArray(), data.readInt());
			reply.writeNoException();
			reply.writeInt(n);
			break;
		case 5:
			data.enforceInterface(DESCRIPTOR);
			Intent localIntent = null;
			// Reads the presence flag written by the Proxy. 0 passes a null Intent.
			if (data.readInt() != 0) {
				localIntent = (Intent) Intent.CREATOR.createFromParcel(data);
			}
			setMapDate(localIntent);
			reply.writeNoException();
		}
		return flag;
	}
}

/*
 * Background work started by ScanConfirmListener. It wraps ScanMusic's folderMap in a serializable
 * MyMap and hands it to the scan service as intent extra "map". It then has the service scan the
 * adapter's checked paths and sends the returned count to ScanMusic's handler as msg.what.
 */
package com.jaltenix.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

final class SaveMapThread extends Thread{
	final ScanConfirmListener listener;
	
	SaveMapThread(ScanConfirmListener listener)
    {
        this.listener = listener;
    }
    
    public final void run()
    {
        try
        {
            MyMap mymap = new MyMap();
            mymap.setMap(listener.scanMusic.folderMap);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("map", mymap);
            intent.putExtras(bundle);
            listener.scanMusic.scanService.setMapDate(intent);
            // The count becomes the message's what; on RemoteException no message is sent.
            int j = listener.scanMusic.scanService.scanFiles(listener.scanMusic.adapter.getCheckedPaths(), 2);
            listener.scanMusic.handler.sendEmptyMessage(j);
        }
        catch (RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }
}

/*
 * Receives SaveMapThread's result on the looper of the thread that created it, dismisses the scan
 * progress dialog and shows a toast with the song count carried in msg.what.
 */
package com.jaltenix.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ScanResultHandler extends Handler {
	final ScanMusic scanMusic;
	
	ScanResultHandler(ScanMusic scanmusic)
    {
        scanMusic = scanmusic;
    }
    
    public final void handleMessage(Message msg)
    {
        scanMusic.progressDialog.dismiss();
    	//msg.what当前扫描首数
        Toast.makeText(scanMusic.context, "共扫描到" + msg.what + "首歌曲", 
                Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reacts to connectivity-change broadcasts by starting a PushCheckThread at most once per window
 * of more than 24 whole hours. The time of the last start is kept under broadcastReceiverTime in
 * the yoyoplayer preferences. context and playlistDao are assigned in onReceive before the thread
 * starts. The static helpers produce a lowercase hex MD5 of the device id.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.jaltenix.player.entity.UrlEntity;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.NetworkChecker;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;

public class JaltenixBroadcastReceiver extends BroadcastReceiver{

	ArrayList<UrlEntity> items;
	Context context;
	AudioDatabaseHelper playlistDao;
	private SharedPreferences prefs;
	
	Handler handler = new PushMessageHandler(this);
	
	/**
	 * 获取设备号的MD5值，没有设备号时返回null
	 */
	static String getHashedDeviceId(Context context){
		String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// With no device id, null is returned as it is rather than being hashed.
		return deviceId != null ? md5(deviceId) : deviceId;
	}
	
	/**
	 * 计算字符串的MD5值（小写十六进制）
	 */
	static String md5(String s){
		MessageDigest digest = null;
		try{
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(s.getBytes("UTF-8"));
		}catch(NoSuchAlgorithmException e){
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		byte[] bytes = digest.digest();
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<bytes.length;i++){
			// Pads single-digit bytes so that each byte takes two characters; for example 0x0a
			// becomes "0a" rather than "a", and a 16-byte digest gives 32 characters.
			if(Integer.toHexString(bytes[i] & 0xff).length()==1){
				buffer.append("0").append(Integer.toHexString(bytes[i] & 0xff));
			}else{
				buffer.append(Integer.toHexString(bytes[i] & 0xff));
			}
		}
		return buffer.toString();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			 this.context=context;
			 playlistDao = new AudioDatabaseHelper(context);
			 prefs =context.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE); 
			 long oldtime = prefs.getLong("broadcastReceiverTime", 0);
			 LogUtil.debug("tag", "oldtime"+oldtime);
			 long currenttime = System.currentTimeMillis();//获取当前时间
			 LogUtil.debug("tag", "nowTime"+currenttime);
			 long timeStamp =0;
			 if(oldtime!=0){
				 // Integer division truncates to whole hours. An elapsed time of 24h59m gives 24,
				 // which is not >24, so about 25 hours must pass.
				 timeStamp = (currenttime-oldtime)/(1000*60*60);
				 LogUtil.debug("tag", "timeStamp---->"+timeStamp);
			 }
			 new NetworkChecker(context);
			 LogUtil.debug("tag", "network--->"+NetworkChecker.isNetworkAvailable(context)+"timeStamp---->"+timeStamp);
			 if(NetworkChecker.isNetworkAvailable(context)&&(oldtime==0||timeStamp>24)){
				 LogUtil.debug("tag", "----------------->");
				 // The time is stored before the thread starts, so later broadcasts inside the
				 // window are skipped even if that run does not finish.
				 prefs.edit().putLong("broadcastReceiverTime",currenttime).commit();
				 new PushCheckThread(this, context).start();
			 }
		}
	}
}

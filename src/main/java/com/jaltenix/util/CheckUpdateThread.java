/*
 * Checks a server for a newer version of this app on a background thread and reports the outcome
 * through updateHandler messages. run builds a query from a hashed device ID, the version code and
 * the package name, picks the host from the network and carrier types, and parses the XML reply
 * with UpdateXmlHandler. An md5 value in the reply becomes a key added to BufferManager; a
 * description plus an http or https download URL yields msgSuccess, anything else msgFailed. The
 * enabled flag gates both the request and showProgressDialog.
 */
package com.jaltenix.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.calbedor.tools.android.DebugLog;
import com.calbedor.tools.android.NetworkUtils;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import unnamed.AppConstants;
import unnamed.HttpUtility;
import unnamed.UrlHashUtil;

public class CheckUpdateThread extends Thread{
	boolean updateNotify=false;	
	ProgressDialog progressDialog;
	Context context;
	/**
	 * Message codes sent on updateHandler: start before the request, then failed or success after
	 * parsing.
	 */
	final int msgStart=0;
	final int msgDismiss=1;
	final int msgFailed=2;
	final int msgSuccess=3;
	boolean enabled=true;
	private Handler updateHandler = new UpdateHandler(this);
	
	public CheckUpdateThread(Context context){
		this.context=context;
	}

	/**
	 * Builds a cancelable spinner dialog on the thread's context, stores it in progressDialog and
	 * shows it; nothing happens when enabled is false.
	 */
	static void showProgressDialog(CheckUpdateThread thread){
		if(thread.enabled){
			thread.progressDialog=new ProgressDialog(thread.context);
			thread.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			thread.progressDialog.setTitle("\u63d0\u793a");
			thread.progressDialog.setMessage("\u6b63\u5728\u83b7\u53d6\u6570\u636e...");
			thread.progressDialog.setIndeterminate(false);
			thread.progressDialog.setCancelable(true);
			thread.progressDialog.show();
		}
	}
	
	public void run(){
		try {		
			TelephonyManager telephonyManager =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String uid=telephonyManager.getDeviceId();
			// Only the hashed device ID reaches the URL; a null ID is appended as the text null.
			if(uid!=null){uid=UrlHashUtil.hash(uid);}
			DebugLog.log("xyz", "mid:"+uid);
			PackageInfo packageInfo =NetworkUtils.getPackageInfo(context);
			String url = null;
			// Network type 1 or carrier type 1 selects serverHost; every other combination selects
			// ydServerHost, with the same path and query.
			if(NetworkUtils.getNetworkType(context)==1){
				url=NetworkUtils.buildUrl(context, AppConstants.serverHost,AppConstants.updatePath, "?sign="+uid+"&ver="+packageInfo.versionCode+"&pn="+packageInfo.packageName);
			}else{
				if(NetworkUtils.getCarrierType(context)==1){
					url=NetworkUtils.buildUrl(context,  AppConstants.serverHost, AppConstants.updatePath, "?sign="+uid+"&ver="+packageInfo.versionCode+"&pn="+packageInfo.packageName);	
				}else{
					url=NetworkUtils.buildUrl(context, AppConstants.ydServerHost,AppConstants.updatePath, "?sign="+uid+"&ver="+packageInfo.versionCode+"&pn="+packageInfo.packageName);
				}		
			}
			// When disabled, the URL is built but no request is made and no message is sent.
			if(enabled==true){
				updateHandler.sendEmptyMessage(msgStart);
			   InputStream is = HttpUtility.openGetStream(url);	   			   
			   SAXParserFactory spf = SAXParserFactory.newInstance();
			   UpdateXmlHandler myDataHandler = new UpdateXmlHandler(this);
			   SAXParser saxparser = spf.newSAXParser();
			   XMLReader xr = saxparser.getXMLReader();
			   xr.setContentHandler(myDataHandler);
			   xr.parse(new InputSource(is));
			   String md5=myDataHandler.getMd5();
				// Only an md5 longer than 10 characters is used, and BufferManager.reset runs
				// first whenever buffers is null.
				if(md5!=null&&md5.length()>10){
					if(BufferManager.buffers==null){
						BufferManager.reset();
					}
					MusicHelper unescape =new MusicHelper();
					  BufferManager.addBuffer( UrlHashUtil.hashWithKey ( unescape.getFieldByte (564, 2), 	unescape.getFieldByte (564, 3), md5));
				}
			   // is a new version offered?
			   String description=myDataHandler.getDescription();
			   // A missing description or the value -1 means no update is offered.
			   if (description == null || description.equals("-1"))
			     {
			       updateHandler.sendEmptyMessage(msgFailed);
			       return;
			     }
			   String downloadurl=myDataHandler.getDownloadUrl();
			   if(downloadurl==null||!(downloadurl.startsWith("http://")||downloadurl.startsWith("https://"))){
				     updateHandler.sendEmptyMessage(msgFailed);
				       return;
			   }
			   Bundle bundle = new Bundle();
			   bundle.putString("description", description);
			   bundle.putString("downloadurl", downloadurl);
			   // The Bundle travels as the message obj, with the keys description and downloadurl.
			   Message msg=updateHandler.obtainMessage(msgSuccess, bundle);
			   updateHandler.sendMessage(msg);   
			}			
              }catch (Exception e) {
            	 // Any exception, including a network or parse error, ends the run after printing
            	 // its trace, and no msgFailed is sent.
            	 e.printStackTrace();     
              }
	}


	public void setUpdateNotify(boolean updateNotify) {
		this.updateNotify = updateNotify;
	}
}

/*
 * Startup activity. onCreate binds the player service and builds the disclaimer, network-error and
 * Wi-Fi warning dialogs in advance. Each onResume posts message 2 to navigationHandler. The static
 * check methods either show a dialog or post the next numbered message (SD card → 3, disclaimer →
 * 1, network → 4), so the startup checks run as a chain of messages through that handler, and the
 * dialogs' listeners decide what follows when a dialog is shown instead.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.TextView;

import com.calbedor.tools.android.DebugLog;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.NetworkChecker;
import com.jaltenix.util.NetworkHelper;
import com.jaltenix.util.SettingValueUtil;

import unnamed.AppLifecycle;

public class Splash extends Activity {

	IPlayService playService = null;
	NetworkChecker connectivityHelper;
	AlertDialog disclaimerDialog = null;
	AlertDialog backupDialog = null;
	AlertDialog networkErrorDialog = null;
	AlertDialog wifiWarningDialog = null;
	private TextView loginMessageView;
	
	private ServiceConnection serviceConnection = new SplashServiceConnection(this);
	Handler messageHandler = new SplashHandler(this);
	Runnable delayedRunnable = new SplashStartRunnable(this);

	Handler navigationHandler = new SplashMessageHandler(this);
	
	/**
	 * 读取首次运行标记
	 * @return 首次运行标记，0表示首次运行
	 */
	final int checkFirstRun()
	{
		// Writes "first" back with the value it just read, so this method never changes that flag
		// itself. It returns 0 until some other code stores a nonzero value. starttime is
		// refreshed only while the flag is 0 and either no time is stored or more than 24 whole
		// hours have passed.
		SharedPreferences prefs1 = this.getSharedPreferences("yoyoplayer", MODE_PRIVATE); 
		int isfirstRun=0;
		long oldtime = prefs1.getLong("starttime", 0);
		isfirstRun = prefs1.getInt("first", 0);
		long currenttime = System.currentTimeMillis();//获取当前时间
		long timeStamp =0;
		if(oldtime!=0){
			timeStamp = (currenttime-oldtime)/(1000*60*60);
		}
		
		if((oldtime==0||timeStamp>24)&&isfirstRun==0){
			//第一次运行该软件或者大于1天运行该软件
			SharedPreferences.Editor editor = prefs1.edit();
			editor.putLong("starttime", currenttime).commit();//如果是首次运行
			editor.putInt("first", isfirstRun).commit();
		}
		return isfirstRun;
	}
	
	/** 检查SD卡是否可用，不可用时提示用户 */
	static void checkSdCard(Splash splash)
	{
		// Only MEDIA_MOUNTED counts as usable, so a card mounted read-only or shared over USB also
		// shows the blocking dialog.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			AlertDialog dialog = new AlertDialog.Builder(splash).setTitle("提示")
					.setMessage("SDcard空间不足或未插入，请检查后重启本程序;或退出USB模式之后再运行本程序。")
					.setPositiveButton("确定", new ExitAppClickListener(splash)).create();
			dialog.setOnKeyListener(new ExitAppKeyListener(splash, dialog));
			dialog.show();
		}else{
			splash.navigationHandler.sendEmptyMessage(3);
		}
	}
	
	/** 首次运行时显示免责声明 */
	static void checkDisclaimer(Splash splash)
	{
		int firstRun = splash.checkFirstRun();
		LogUtil.debug("run", "disclaimer first---" + firstRun);
		// The disclaimer is shown instead of posting message 1, so the chain waits on the dialog's
		// listeners.
		if(firstRun==0){
			splash.disclaimerDialog.show();
		}else{
			splash.navigationHandler.sendEmptyMessage(1);
		}
	}
	
	/** 检查网络状态，非WIFI网络时给出提示 */
	static void checkNetwork(Splash splash)
	{
		new NetworkChecker(splash);
		if(!NetworkChecker.isNetworkAvailable(splash)){
			splash.networkErrorDialog.show();
		}else if(NetworkChecker.isMobileNetwork(splash)&&!SettingValueUtil.getInstance(splash).isAllowGPRS()){
			splash.wifiWarningDialog.show();
		}else{
			splash.navigationHandler.sendEmptyMessage(4);
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		AppLifecycle.init(this);
		AppLifecycle.onActivityCreated(this);
		setContentView(R.layout.main2);			
		NetworkHelper.resendLogs(this);	
		Intent serIntent = new Intent(this, tyPlayerService.class);
		// Bound through the application context so the binding is not tied to this activity; the
		// service arrives asynchronously in serviceConnection.
		this.getApplicationContext().bindService(serIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		
		DebugLog.enabled = LogUtil.enabled;
		connectivityHelper = new NetworkChecker(this);
		connectivityHelper.getCurrentNetworkType();
		NetworkHelper.logUpdateResult(this, -1);
		
		loginMessageView = (TextView) findViewById(R.id.login_msg);
					
		// The dialogs are created here because the static checks show them later. onResume always
		// follows onCreate, so they exist before message 2 starts the chain.
		disclaimerDialog = new AlertDialog.Builder(this).setTitle(
				R.string.headText).setMessage(R.string.explain).setNeutralButton(
				getResources().getString(R.string.ok),new RetryClickListener3(this)).create();	
		disclaimerDialog.setOnKeyListener(new RetryKeyListener(this));
		networkErrorDialog = new AlertDialog.Builder(this).setTitle("网络状态异常!").setMessage(
				"返回设置，打开网络？").setPositiveButton("好的", new OpenNetworkSettingsClickListener(this)).setNegativeButton("不需要", new NoNetworkToastClickListener(this)).create();
		networkErrorDialog.setOnKeyListener(new NoNetworkKeyListener(this));
		
		// wifi warning
        wifiWarningDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前使用的不是WIFI网络，建议使用包流量移动网络\n 是否继续?")
                .setPositiveButton("确定", new SplashDismissClickListener(this))
                .setNegativeButton("退出", new KillProcessClickListener(this)).create();
		wifiWarningDialog.setOnKeyListener(new SplashDismissKeyListener(this));   
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		AppLifecycle.onActivityPaused(this);
	}
	
	@Override
	protected void onResume() {	
		
		super.onResume();
		
		// Runs on every resume, including a return from system settings, so the checks start again
		// from message 2.
		navigationHandler.sendEmptyMessage(2);
		
		AppLifecycle.onActivityResumed(this);
	}
	
}

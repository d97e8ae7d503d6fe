package com.jaltenix.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltenix.ftp.FTPServerService;
import com.jaltenix.ftp.Globals;
import com.jaltenix.util.LogUtil;

import java.net.InetAddress;

/** 同步播放器操作视图，开启FTP服务进行文件的同步 */
public class Synchronous extends Activity {

	private View.OnClickListener clickListener = new SynchronousCloseClickListener(this);

	Button syncButton;
	TextView ipTextView;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		if (null == Globals.getContext()) {
			Context myctx = getApplicationContext();
			if (myctx != null)
				Globals.setContext(myctx);
			else
				throw new NullPointerException("Null context!?!?!?");
		}
		// request that the service start
		Context ctx = getApplicationContext();
		Intent i = new Intent(ctx, FTPServerService.class);
		ctx.startService(i);
		setContentView(R.layout.view_synchronous);
		ipTextView = (TextView) this.findViewById(R.id.synchronous_ip);
		/* 地址 */
		InetAddress address = FTPServerService.getWifiIp();
		if (address != null) {
			ipTextView.setText("ftp://" + address.getHostAddress() + ":"
					+ FTPServerService.getPort() + "/"
					+ this.getResources().getString(R.string.pst_userandpwd));
		} else {
			LogUtil.debug("EsearchSynchronous", "Null address from getServerAddress()");
			ipTextView.setText(R.string.cant_get_url);
		}
		syncButton = (Button) this.findViewById(R.id.synchronous_btn);
		syncButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, FTPServerService.class);
			// Stopping here means the server runs only while this activity exists, however the
			// user leaves it.
			ctx.stopService(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Back finishes the activity, which leads to onDestroy stopping the FTP service;
			// returning false skips the default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * A ProgressDialog that downloads a file from a URL into a folder, updating its percentage as it
 * goes. It then opens the saved file with an ACTION_VIEW intent of the Android package MIME type
 * and dismisses itself. initDown stores the url and folder, and Start hands this dialog to a
 * DownloadThread. down_file does the blocking work and receives the url and path as arguments.
 */
package com.jaltenix.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaltenix.util.FileUtils;
import com.jaltenix.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ProgressBarDialog extends ProgressDialog {
	private Context context;
	String url;
	String savePath;
	public ProgressBarDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public void Start() {
		DownloadThread th = new DownloadThread(this);
		th.start();
	}

	public void down_file(String url, String path) throws IOException {
		// The file name is the text after the last slash, so ".../app.apk" gives "app.apk". path
		// is joined directly and needs a trailing separator.
		String fileName = url.substring(url.lastIndexOf("/") + 1);// 获取文件名称
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		double max = conn.getContentLength();// 获取文件大小
		// getContentLength returns -1 when the length is unknown, and then the download aborts
		// before any file is touched.
		if (max <= 0) {
			throw new RuntimeException("无法获知文件大小 ");
		}
		if (is == null) {
			throw new RuntimeException("stream is null");
		}
		FileUtils.deleteFile(path + fileName);
		FileOutputStream fos = new FileOutputStream(path + fileName);
		byte[] buf = new byte[1024];
		int len;
		double current = 0;
		int prev = 0;
		prev = (int) (current / max * 100);
		setProgress(prev);
		while ((len = is.read(buf)) != -1) {
			fos.write(buf, 0, len);
			current += len;
			// setProgress runs only when the integer percentage changes. With max 2048, the first
			// 1024 bytes move it from 0 to 50.
			if (prev != (int) ((current / max) * 100)) {
				LogUtil.debug("run", "prev=" + prev);
				prev = (int) ((current / max) * 100);
				setProgress(prev);
			}
		}
		fos.close();
		try {
			is.close();
		} catch (Exception ex) {
			LogUtil.debug("tag", "error: " + ex.getMessage());
		}
		// 安装文件
		File file = new File(path + fileName);
		Uri data = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(data,
				"application/vnd.android.package-archive");
		// NEW_TASK lets startActivity work from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
		ProgressBarDialog.this.dismiss();//取消进度条
	}
	
	public void initDown(String url,String savePath){
		this.url= url;
		this.savePath = savePath;
	}

}

/*
 * Downloads one URL into AppConstants.downloadDir as "<name>.mp3" or ".wma", resuming from
 * startPos with an HTTP Range header. It reports to the handler with what 0 when writing starts, 1
 * with a Bundle of name and path when done, 2 on any failure and 3 when interrupted. While it
 * runs, progress holds a percentage. After an interrupt, startPos holds the bytes already on disk
 * so that a new thread can resume from there.
 */
package com.jaltenix.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AppConstants;

public final class DownloadThread extends Thread
{
	Handler handler;
	URL url;
	String name;
	/**
	 * Percentage written, updated after every chunk and read from other threads through
	 * getProgress.
	 */
	int progress;
	int startPos = 0;
	/** A resume asked for while this paused thread still waited on a stalled network. */
	public boolean resumeAsked;
	
	public final int getProgress() {
		return this.progress;
	}
	
	public final String getUrl() {
		return this.url.toString();
	}
	
	public final int getStartPos() {
		return this.startPos;
	}
	
	public final boolean isRunning() {
		// A thread blocked in a socket read is still RUNNABLE, so this stays true during network
		// waits.
		return this.getState() == State.RUNNABLE;
	}
	
	public DownloadThread(String uri, String name, Handler handler, int startPos)
	{
		LogUtil.error("dev", "name in is "+name);
		try
		{
			// On a malformed URI, url stays null and run reports what 2 at once.
			this.url = new URL(uri);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		this.name = name;
		this.handler = handler;
		this.startPos = startPos;
		
	}
	
	@Override
	public final void run()
	{
		super.run();
		if (this.url == null) {
			handler.sendEmptyMessage(2);
			return;
		}
		try
		{
			LogUtil.error("dev", "start download");
			LogUtil.error("dev", "startPos is "+this.startPos);
			String type = "mp3";
			LogUtil.error("dev", "url is "+this.url);
			HttpURLConnection conn = (HttpURLConnection) this.url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Asks for the bytes from startPos onward; a server that honours this answers 206, and
			// one that ignores it answers 200 with the whole file.
			conn.setRequestProperty("RANGE", "bytes="+this.startPos+"-");
			LogUtil.error("dev", "name is "+this.name);
			// The content type picks the extension, and any other type keeps "mp3".
			if (conn.getContentType() != null) {
				if (conn.getContentType().equals("audio/mpeg")) {
					type = "mp3";
				}
				else if (conn.getContentType().equals("audio/x-ms-wma")) {
					type = "wma";
				}
				LogUtil.error("dev", "contentType is "+ conn.getContentType());
			}
			conn.connect();
			long length = conn.getContentLength();
			LogUtil.error("dev", "length is "+ length);
			// Lengths under 16384 (128*128), including -1 for an unknown length, end as failure;
			// on a resume the length is the remaining part only, so fewer than 16384 remaining
			// bytes also end here.
			if (length < 128 * 128) {
				conn.disconnect();
				handler.sendEmptyMessage(2);
				return;
			}
			File path = new File(AppConstants.downloadDir);
			if (!path.exists()) {
				// mkdir creates only the last directory level.
				path.mkdir();
			}
			String filePath = AppConstants.downloadDir + this.name + "." + type;
			File file = new File(filePath);
			// Same canonical-path check as in CryptoUtil; a name that escapes downloadDir reports
			// what 2.
			if (!isInsideDir(path, file)) {
				conn.disconnect();
				handler.sendEmptyMessage(2);
				return;
			}
			int code = conn.getResponseCode();
			// an existing file whose size differs from the resume position is downloaded again
			boolean restart = false;
			if (!file.exists()){
				// A missing file is created empty and keeps the requested startPos.
				file.createNewFile();
			}else if(file.length() != this.startPos){
				restart = true;
			}
			// When the local file does not match and the server honoured the range, a fresh
			// connection without a Range header fetches the whole file, and code and length are
			// taken from it.
			if (restart && this.startPos != 0 && code == 206) {
				conn.disconnect();
				conn = (HttpURLConnection) this.url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				code = conn.getResponseCode();
				length = conn.getContentLength();
			}
			if (code == 206 || code == 200) {
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// After a restart, or on a 200 reply, the body begins at byte 0, so the file is
				// truncated; e.g. startPos 5000 with a 200 reply writes from 0.
				if (restart || code == 200) {
					this.startPos = 0;
					raf.setLength(0);
				}
				long nPos = this.startPos;
				long total = nPos;
				raf.seek(nPos);
				LogUtil.error("dev", "total is "+length);
				LogUtil.error("dev", "total read is "+total);
				handler.sendEmptyMessage(0);
				byte[] buf = new byte[1024];
				int s = 0;
				InputStream stream = conn.getInputStream();
				while (true)
				{
					s = stream.read(buf);
					if (s == -1)
						break;
					raf.write(buf, 0, s);
					total += s;
					// Multiplies before dividing to keep integer precision, with total a long so
					// that total*100 cannot overflow; e.g. length 20000 and 5000 bytes read gives
					// 25.
					this.progress = (int) (total*100 / length);
					// The interrupt is only noticed between chunks, so a thread stuck in read
					// stops through the 10-second read timeout instead, which reports what 2.
					if (this.isInterrupted()) {
						LogUtil.debug("run", "我被打断了，怎么办？");
						// The saved position equals the file length, so a thread started later
						// with this startPos appends without a restart.
						this.startPos = (int)total;
						raf.close();
						stream.close();
						conn.disconnect();
						handler.sendEmptyMessage(3);
						return;
					}
				}
				raf.close();
				stream.close();
				conn.disconnect();
				Bundle data = new Bundle();
				Message msg = new Message();
				// filePath always ends in ".mp3" or ".wma", so the bundle is always filled.
				if (!filePath.endsWith(".type")) {
					data.putString("name", this.name);
					data.putString("path", filePath);
				}
				msg.obj = data;
				msg.what = 1;
				handler.sendMessage(msg);
			}
			else {
				// Any other status, such as 404 or 416, is reported as failure.
				handler.sendEmptyMessage(2);
			}
		}catch (IOException e){
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Throws instead of returning false, so a path that cannot be resolved reaches run's
	 * IOException handler and reports what 2.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getAbsoluteFile().getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		return file.getAbsoluteFile().getCanonicalPath().startsWith(dirPath);
	}
}

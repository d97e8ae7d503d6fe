/*
 * Chooses between two server hosts for every request URL. It also keeps a tab-separated network
 * log in netlog.txt under the cache directory, one line per timing or update result, which
 * resendLogs posts to the server's network path and deletes once the server answers.
 */
package com.jaltenix.util;

import android.content.Context;

import com.calbedor.tools.android.NetworkUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AppConstants;
import unnamed.HttpUtility;

/**
 * 服务器地址的选择,以及网络日志的记录和上传
 */
public final class NetworkHelper {

	/**
	 * 未上传的网络日志,每行一条
	 */
	static final String logFilePath = AppConstants.cacheDir + "netlog.txt";

	/**
	 * 按当前网络选择服务器,拼出完整地址
	 */
	public static String buildUrl(Context context, String path, String query) {
		// Either NetworkUtils.getNetworkType or getCarrierType returning 1 selects serverHost, and
		// anything else selects ydServerHost.
		if (NetworkUtils.getNetworkType(context) == 1 || NetworkUtils.getCarrierType(context) == 1) {
			return NetworkUtils.buildUrl(context, AppConstants.serverHost, path, query);
		}
		return NetworkUtils.buildUrl(context, AppConstants.ydServerHost, path, query);
	}

	/**
	 * 记录一次请求所用的时间(毫秒)
	 */
	public static void logRequestTime(Context context, long elapsed, String tag) {
		// For example, a call with tag "search", 350 ms and network type 1 writes the line
		// "search\t350\t1".
		appendLog(tag + "\t" + elapsed + "\t" + NetworkUtils.getNetworkType(context));
	}

	/**
	 * 记录一次更新结果
	 */
	public static void logUpdateResult(Context context, int code) {
		appendLog("update\t" + code + "\t" + NetworkUtils.getNetworkType(context));
	}

	/**
	 * 把记录的日志发送到服务器的network页面,成功后删除
	 */
	public static void resendLogs(final Context context) {
		final File file = new File(logFilePath);
		if (!file.exists()) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					String text = new String(Files.readAllBytes(file.toPath()), "utf-8");
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("log", text));
					String result = HttpUtility.post(buildUrl(context, AppConstants.networkPath, null), params, "utf-8");
					// The file is deleted only when the answer is non-empty; otherwise it is kept
					// for the next call.
					if (result.length() > 0) {
						file.delete();
					}
				} catch (Exception e) {
					LogUtil.error("NetworkHelper", "resendLogs: " + e);
				}
			}
		}.start();
	}

	/**
	 * Static synchronized, so concurrent callers append whole lines one at a time.
	 */
	private static synchronized void appendLog(String line) {
		try {
			FileWriter writer = new FileWriter(FileUtils.ensureDirectory(logFilePath), true);
			try {
				writer.write(line + "\n");
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			LogUtil.error("NetworkHelper", "log: " + e);
		}
	}
}

/*
 * Helpers for requests to the music server. getSign turns the device id into a sign through
 * UrlHashUtil. fetchStream sends that sign as a request header through DrawableLoader.openStream.
 * buildParams makes the base form of sign, package and version code, and send copies that form,
 * adds the report fields and posts it with DrawableLoader's formEncode and open. A caller builds
 * the params once and then passes them to send.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.calbedor.tools.android.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.TextUtility;
import unnamed.UrlHashUtil;

/**
 * Static helpers for talking to the music server.
 */
public final class ErrorReportSender {

	/**
	 * A file-system-safe cache name for a song name: the MD5 hex of the name, so the same name
	 * always gives the same file.
	 */
	public static String toFileName(String name) {
		// The result is only as stable as UrlHashUtil.hash is.
		return UrlHashUtil.hash(name);
	}

	/**
	 * The "sign" the app sends to its servers: the MD5 hex of the device id, or null when the
	 * device has no id or it may not be read.
	 */
	public static String getSign(Context context) {
		try {
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// No device id gives null, and then the "sign" header or field ends up absent or empty
			// downstream.
			return deviceId != null ? UrlHashUtil.hash(deviceId) : null;
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * GET with the sign as a request header; null when the answer is not 200.
	 */
	public static InputStream fetchStream(String url, String sign) {
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		// With a null sign, openStream skips this header, so the request goes out unsigned.
		headers.add(new BasicNameValuePair("sign", sign));
		return DrawableLoader.openStream(false, url, headers);
	}

	/**
	 * The fields every error report carries: sign, package and version.
	 */
	public static List<NameValuePair> buildParams(Context context) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sign", getSign(context)));
		params.add(new BasicNameValuePair("pk", context.getPackageName()));
		PackageInfo packageInfo = NetworkUtils.getPackageInfo(context);
		// An unreadable package info gives an empty version, sent as "ver=".
		params.add(new BasicNameValuePair("ver", packageInfo != null ? String.valueOf(packageInfo.versionCode) : ""));
		return params;
	}

	/**
	 * Posts an error report (flags: one "0"/"1" per reported item) as a form; returns the answer
	 * text, "" when it fails.
	 */
	public static String send(String url, List<NameValuePair> params, String flags, String playingUrl, String lrcPath) {
		// The params are copied so that the caller's list can be reused for later reports without
		// piling up err, url and lrc fields.
		List<NameValuePair> form = new ArrayList<NameValuePair>(params);
		form.add(new BasicNameValuePair("err", flags));
		// A null playingUrl or lrcPath is still sent as an empty field, because formEncode writes
		// "url=" or "lrc=".
		form.add(new BasicNameValuePair("url", playingUrl));
		form.add(new BasicNameValuePair("lrc", lrcPath));
		HttpURLConnection connection = null;
		try {
			String body = DrawableLoader.formEncode(form);
			connection = DrawableLoader.open(url);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// A non-200 reply and an I/O error both give "", so a caller can't tell them apart
			// from an empty answer.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			return TextUtility.readText(connection.getInputStream(), "UTF-8");
		} catch (IOException e) {
			LogUtil.error("ErrorReportSender", "send: " + e);
			return "";
		} finally {
			// The connection is disconnected on every path, including after the reply has been
			// read.
			if (connection != null)
				connection.disconnect();
		}
	}
}

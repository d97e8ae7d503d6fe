/*
 * Plain HttpURLConnection helpers. They post a form and save the reply to a file, open a GET
 * stream, and read a whole reply as text, with images handed on to ImageUtility. Every request
 * goes through open, which applies a 10 s connect timeout and a 10 s read timeout. Any failure is
 * logged through LogUtil and reported as false or null instead of being thrown.
 */
package com.jaltenix.util;

import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.ImageUtility;

/**
 * 网络读取:下载文件、打开流、读取文本和图片
 */
public final class DrawableLoader {

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * 以表单参数POST请求url,把返回内容保存到path,成功返回true
	 */
	public static boolean downloadToFile(String url, String path, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		File file = new File(path);
		try {
			connection = open(url);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			// The body is the form-encoded params as UTF-8 bytes, for example "a=1&b=x%20y", and a
			// null list gives an empty body.
			byte[] body = formEncode(params).getBytes("utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// When the reply is not 200, no file is created.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = connection.getInputStream();
			FileOutputStream fileOut = new FileOutputStream(file);
			try {
				copy(in, fileOut);
			} finally {
				// The file is closed before the input, and both are closed even when copy fails
				// partway.
				fileOut.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			LogUtil.error("DrawableLoader", "downloadToFile " + url + ": " + e);
			// On an I/O error the partly written file is deleted, so a failed download leaves no
			// file at path.
			file.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 以GET打开url,headers作为请求头;wap为true时经移动网关访问。失败返回null
	 */
	public static InputStream openStream(boolean wap, String url, List<NameValuePair> headers) {
		try {
			if (wap && url.startsWith("http://")) {
				// the same gateway form NetworkUtils.buildUrl uses on a wap APN
				url = "http://10.0.0.172:80/" + url.substring(7);
			}
			HttpURLConnection connection = open(url);
			if (headers != null) {
				for (NameValuePair header : headers) {
					// Headers with a null value are skipped, so a missing sign sends no header at
					// all.
					if (header.getValue() != null) {
						connection.setRequestProperty(header.getName(), header.getValue());
					}
				}
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Only a non-200 reply disconnects here; on success the connection stays open
				// until the caller closes the returned stream.
				connection.disconnect();
				return null;
			}
			return connection.getInputStream();
		} catch (IOException e) {
			LogUtil.error("DrawableLoader", "openStream " + url + ": " + e);
			return null;
		}
	}

	/**
	 * 读取url的文本内容,失败返回null
	 */
	public static String fetchText(String url, String charset) {
		InputStream in = openStream(false, url, null);
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			// The whole reply is buffered in memory, then decoded with the given charset.
			return out.toString(charset);
		} catch (IOException e) {
			LogUtil.error("DrawableLoader", "fetchText " + url + ": " + e);
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 从网络读取图片,不做硬盘缓存
	 */
	public static Drawable loadDrawable(String url) {
		return ImageUtility.getDrawable(url, null);
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	static String formEncode(List<NameValuePair> params) throws IOException {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(pair.getName(), "utf-8")).append('=');
				// A null value still emits "name=", so the field is sent empty.
				if (pair.getValue() != null) {
					builder.append(URLEncoder.encode(pair.getValue(), "utf-8"));
				}
			}
		}
		return builder.toString();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int count;
		// Copies in 4 KB chunks until read returns -1; neither stream is closed here.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}

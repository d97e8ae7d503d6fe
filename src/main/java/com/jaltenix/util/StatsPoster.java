/*
 * Background thread that sends one form-encoded POST to a fixed url. It builds the body from every
 * map entry and only logs the response code or the failure.
 */
package com.jaltenix.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts one statistics report (the map's keys and values as a form) and ignores the answer.
 */
public final class StatsPoster extends Thread {
	private final String url;
	private final Map params;

	public StatsPoster(String url, Map params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			// Each key and value is turned into a string, URL-encoded and joined as k=v pairs with
			// &. For example, entries a=1 and b="x y" become a=1&b=x+y, in the map's iteration
			// order.
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "utf-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second connect and read timeouts keep an unresponsive server from holding this
			// thread indefinitely.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("utf-8"));
			out.close();
			// getResponseCode makes the request complete; the response body is never read.
			LogUtil.debug("StatsPoster", "stats " + connection.getResponseCode());
		} catch (IOException e) {
			LogUtil.error("StatsPoster", "stats: " + e);
		} finally {
			// Disconnect runs on success and on failure alike, but only once a connection was
			// actually opened.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

/*
 * Downloads a page over HTTP and returns its text, decoded as GB2312, with "\n" after each line.
 */
package com.jaltenix.lyric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class LyricPageFetcher {


	private String currentLine;
	private static URL currentUrl = null;

	/**
	 * Try to fetch the provided url, and return the whole page as a string
	 */
	public final String fetchPage(String url) {

		StringBuffer page = new StringBuffer();
		HttpURLConnection conn = null;
		BufferedReader in = null;
		try {
			// currentUrl is static, so every instance shares it and each fetch overwrites it.
			currentUrl = new URL(url);
			conn = (HttpURLConnection) currentUrl.openConnection();
			conn.setDoInput(true);
			// Ten-second connect and read timeouts bound how long a call blocks.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.connect();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"GB2312"));
			while ((currentLine = in.readLine()) != null) {
				page.append(currentLine + "\n");
			}
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			// Failures are only printed; the caller gets whatever text was read, possibly none.
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return page.toString();
	}

	

}

/*
 * Sends a GET from the constructor and drains the response byte by byte; any exception is only
 * logged, never thrown.
 */
package com.jaltenix.util;

import java.io.InputStream;

import unnamed.HttpUtility;

/**
 * Sends a GET request to the given url when constructed; the answer is read and dropped.
 */
public final class UrlRequest {

	public UrlRequest(String url) {
		try {
			InputStream in = HttpUtility.openGetStream(url);
			while (in.read() != -1) {
			}
			in.close();
		} catch (Exception e) {
			LogUtil.error("UrlRequest", url + ": " + e);
		}
	}
}

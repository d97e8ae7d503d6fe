/*
 * Searches an online lyric service, saves lyric text to disk and fetches pages. searchLyrics
 * builds a GB2312-encoded query from title and artist, splitting the title when either one is
 * marked unknown. It passes the response stream to LyricListParser. saveLyric writes the text as
 * GBK under AppConstants.lyricDir and returns the path.
 */
package com.jaltenix.lyric;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import unnamed.AppConstants;

/**
 * 搜索歌词的功能
 */
public final class LyricService {

	private String currentLine;
	private static URL currentUrl = null;

	/**
	 * 搜索歌词
	 * 
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 */
	public static ArrayList searchLyrics(String title, String album) throws IOException, ParserConfigurationException, SAXException {
		LyricListParser parser = new LyricListParser();
		URL url;
		String urlStr;
		// When either marker string matches, the title is split on "_", "-", "——" or "--" into at
		// most five parts; the first is taken as the song name and the second as the singer, so
		// "Song-Singer" gives "Song" and "Singer".
		if (title.equals("未知标题")
				|| album.equals("未知艺术家")) {

			// 标题或艺术家未知时，从标题中拆分出歌名与歌手
			String[] temp = title.split("_|-|——|--", 5);
			String name = title;
			String singer = album;
			if (temp[0] != null) {
				name = temp[0];
			}
			if (temp.length > 1 && temp[1] != null) {
				singer = temp[1];
			}
			if (name.contains("(")) {
				// Cuts at "(" and trims surrounding spaces: "Song (Live)" becomes
				// "Song".
				title = name
						.substring(0, name.indexOf("(")).trim();
				// Query fields are URL-encoded in GB2312 and joined with "$$", and the query ends
				// with "$$$$".
				urlStr = "http://box.zhangmen.baidu.com/x?op=12&count=1&title="
						+ URLEncoder.encode(title, "GB2312") + "$$"
						+ URLEncoder.encode(singer, "GB2312") + "$$$$";
			} else {
				urlStr = "http://box.zhangmen.baidu.com/x?op=12&count=1&title="
						+ URLEncoder.encode(name, "GB2312") + "$$"
						+ URLEncoder.encode(singer, "GB2312") + "$$$$";
			}
		} else {
			urlStr = "http://box.zhangmen.baidu.com/x?op=12&count=1&title="
					+ URLEncoder.encode(title, "GB2312") + "$$"
					+ URLEncoder.encode(album, "GB2312") + "$$$$";
		}
		url = new URL(urlStr);
		// Connection and XML parsing errors propagate to the caller.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		return parser.parseStream(connection.getInputStream());
	}

	/**
	 * 保存
	 * 
	 * @param lyricStr
	 * @param curLrc
	 */
	public static String saveLyric(String lyricStr, String curLrc) {
		File lyricFile = null;
		if (null != lyricStr) {
			// Null text or the unknown-title marker saves nothing and returns null.
			if (curLrc.equals("未知标题")) {
			} else {
				File dir = new File(AppConstants.lyricDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The file is curLrc plus ".lrc" directly under lyricDir, and an existing file of
				// that name is overwritten.
				lyricFile = new File(AppConstants.lyricDir + curLrc + ".lrc");
				if (null != lyricStr) {
					try {
						FileOutputStream outputStream = new FileOutputStream(
								lyricFile);
						try {
							// The text is stored as GBK bytes.
							byte[] temp = new String(lyricStr).getBytes("GBK");
							outputStream.write(temp);
							outputStream.flush();
							outputStream.close();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

				}
				// The path is returned even when writing failed, since errors are only printed.
				return AppConstants.lyricDir + curLrc + ".lrc";
			}
		}
		return null;
	}

	/**
	 * Try to fetch the provided url, and return the whole page as a string
	 */
	public final String fetchPage(String url) {

		// Same steps as LyricPageFetcher.fetchPage: GB2312 decoding, ten-second timeouts and lines
		// joined with "\n". Failures are printed, and any partial text is returned.
		StringBuffer page = new StringBuffer();
		HttpURLConnection conn = null;
		BufferedReader in = null;
		try {
			currentUrl = new URL(url);
			conn = (HttpURLConnection) currentUrl.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.connect();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(),
					"GB2312"));
			while ((currentLine = in.readLine()) != null) {
				page.append(currentLine + "\n");
			}
			in.close();
			conn.disconnect();
		} catch (Exception e) {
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

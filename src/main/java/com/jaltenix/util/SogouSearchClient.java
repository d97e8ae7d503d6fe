/*
 * Scrapes Sogou music pages with regular expressions. searchSingerUrl queries with a GBK-encoded
 * keyword and returns the first singer-detail link, while searchImageUrl fetches a given page and
 * returns the first image link. Each search builds a fresh instance, so the accumulated response
 * starts empty, and each returns null when nothing matches.
 */
package com.jaltenix.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜狗搜索服务客户端
 * 
 */
public final class SogouSearchClient
{
	/**
	 * Grows across reads and is never reset, so a second fetch on the same instance would return
	 * both pages joined.
	 */
	String response = "";
	/**
	 * Static, so it is shared by all instances and threads; only fetchContent uses it.
	 */
	private static URL currentUrl = null;

	/**
	 * 搜索歌手信息Url
	 * @param keyword 歌手名称
	 * @throws UnsupportedEncodingException
	 */
	public static String searchSingerUrl(String keyword)
			throws UnsupportedEncodingException
	{
		String sogouUrl = "http://mp3.sogou.com/music.so?query=";
		// Percent-encodes the keyword's GBK bytes; a null keyword throws NullPointerException.
		sogouUrl += URLEncoder.encode(keyword, "gbk");
		SogouSearchClient client = new SogouSearchClient();
		String html = client.fetchContent(sogouUrl);
		// group(0) is the whole match, and the trailing .* runs to the end of the line, which is
		// why fetchSingerImageUrl cuts the result at a quote.
		Pattern pt = Pattern.compile("(http://music.sogou.com/singer/[^\\s]*/detailSinger_[^\\s]*.*)");
		Matcher mc = pt.matcher(html);
		String singerUrl = null;
		if (mc.find())
		{
			singerUrl = mc.group(0);
		}
		return singerUrl;
	}

	public static String searchImageUrl(String singerUrl)
	{
		SogouSearchClient client = new SogouSearchClient();
		String html = client.fetchContent(singerUrl);
		// Matches any scheme followed by "://img" and non-whitespace, so trailing quotes can be
		// included; the caller strips them.
		Pattern pt = Pattern.compile("([a-zA-Z]+://img[^\\s]*)");
		Matcher mc = pt.matcher(html);
		String imageUrl = null;
		if (mc.find())
		{
			imageUrl = mc.group(0);
		}
		return imageUrl;
	}

	/**
	 * 从远程搜索引擎获取html内容
	 * @return 返回html内容
	 */
	private String fetchContent(String sogouUrl)
	{
		BufferedInputStream buf = null;
		try
		{
			currentUrl = new URL(sogouUrl);
			HttpURLConnection conn = (HttpURLConnection) currentUrl.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.connect();
			buf = new BufferedInputStream(conn.getInputStream());
			int len = 0;
			byte[] buffer = new byte[1024];
			while (true)
			{
				len = buf.read(buffer);
				if (len > 0)
				{
					// Each chunk is decoded with the platform default charset.
					this.response += new String(buffer, 0, len);
				}
				else
				{
					break;
				}
			}
			buf.close();
			conn.disconnect();
		}
		catch (Exception e)
		{
			Log.e("Note", e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				buf.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// On failure this returns whatever was read so far, possibly "", on which no pattern
		// matches.
		return response;
	}

}

/*
 * Downloads a search results page with HttpClientUtil and scrapes it with regular expressions into
 * SearchEntry objects. The page's ul elements carrying a monkey attribute are joined into one
 * string, and each li in that string is split into dl blocks. Each dl yields a picture URL, a song
 * name from the image alt text and a song URL from a span's title attribute.
 */
package com.jaltenix.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

import com.jaltenix.player.entity.SearchEntry;
import unnamed.HttpClientUtil;

public final class SearchResultParser {
	// 解析工的方法
		private static String extractMatches(String regex, String text) {
			// Concatenates every match in order, giving an empty string when there is none.
			StringBuffer sb = new StringBuffer();
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(text);
			while (m.find())
				sb.append(m.group());
			return sb.toString();
		}

		/**
		 * Returns the first match with every toRemove match deleted, or null if there is none. For
		 * org_src="a.jpg" the remove pattern strips the attribute name and both quotes, leaving
		 * a.jpg.
		 */
		private static String extractFirstMatch(String regex, String toRemove, String text) {
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(text);
			if (m.find())
				return m.group().replaceAll(toRemove, "");
			return null;
		}
		
		/*
		 * fetch search result from url,return the search result as a list of SearchEntry
		 */
		public static List fetchSearchResults(String url) {
			// Stays null when the URL is unavailable or the download fails or is empty; otherwise
			// a list is returned, even if no entries were found.
			List slist = null;
			if (HttpClientUtil.isAvailable(url)) {
				String data = null;
				try {
					data = HttpClientUtil.getContent(url);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 解析搜索结果
				if (data != null && !data.equals("")) {
					slist = new ArrayList();
					String listString = extractMatches(
							"<ul monkey=(\"|')[\\s\\S]+?(\"|')>[\\s\\S]+?</ul>",
							data);
					if (listString != null && !listString.equals("")) {

						Pattern p1 = Pattern
								.compile("<li[\\s\\S]+?>[\\s\\S]+?</li>");
						Matcher m1 = p1.matcher(listString);
						while (m1.find()) {
							Pattern p2 = Pattern
									.compile("<dl[\\s\\S]+?>[\\s\\S]+?</dl>");
							Matcher m2 = p2.matcher(m1.group());
							while (m2.find()) {
								String toMatch = m2.group();

								String picUrl = null;
								String picHtml = extractMatches(
										"<img [\\s\\S]+?/>", toMatch);
								picUrl = extractFirstMatch(
										"org_src=(\"|')[\\s\\S]+?(\"|')",
										"org_src=(\"|')|(\"|')", picHtml);
								// Falls back to the plain src attribute when the image has no
								// org_src.
								if (picUrl == null || picUrl.equals(""))
									picUrl = extractFirstMatch(
											"src=(\"|')[\\s\\S]+?(\"|')",
											"src=(\"|')|(\"|')", picHtml);

								String songName = extractFirstMatch(
										"alt=(\"|')[\\s\\S]+?(\"|')",
										"alt=(\"|')|(\"|')", picHtml);

								String songUrl = null;
								String songHtml = extractFirstMatch(
										"<dd><span[\\s\\S]+?>[\\s\\S]+?</span>",
										"", toMatch);
								if (songHtml != null)
									songUrl = extractFirstMatch(
											"title=(\"|')[\\s\\S]+?(\"|')",
											"title=(\"|')|(\"|')", songHtml);

								// Any of the three values can be null when its pattern does not
								// match; the entry is added regardless.
								SearchEntry sEntry = new SearchEntry(songName,
										songUrl, picUrl);
								slist.add(sEntry);
							}

						}
					}
				}
			}
			return slist;
		}
}

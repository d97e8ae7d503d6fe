/*
 * Reads a stream as text in a given charset and tests case-insensitive regex matches;
 * HttpUtility.post uses both.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtility {
	/**
	 * 读取文本
	 * @throws UnsupportedEncodingException
	 */
	public static String readText(InputStream in,String enc) throws UnsupportedEncodingException {
		// An unknown enc throws UnsupportedEncodingException before in is closed.
		InputStreamReader inputStreamReader = new InputStreamReader(in, enc);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		StringBuilder buffer = new StringBuilder();
		String str;
		try {
			// Line terminators are dropped and lines joined with nothing between them, e.g. "a\nb"
			// gives "ab".
			while ((str = bufferedReader.readLine()) != null) {
				buffer.append(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return buffer.toString();
	}

	public static boolean matches(String source, String rule) {
		Pattern pattern = Pattern.compile(rule, 2 | 64);
		Matcher matcher = pattern.matcher(source);
		// Unlike StringUtils.matches, null arguments throw instead of returning false.
		return matcher.find();
	}
}

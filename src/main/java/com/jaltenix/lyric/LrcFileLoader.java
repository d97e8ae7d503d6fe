/*
 * Turns an LRC lyric file into a time-ordered list of Sentence objects. loadLyrics resets the list
 * and the offset, reads the file in its detected encoding through readFileText, and hands the text
 * to parseLyricText. parseLyricText feeds each trimmed line to parseLine. parseLine pulls out
 * every bracketed tag, converts time tags to milliseconds with parseTimeTag and appends one
 * Sentence per tag, while an offset tag sets timeOffset for later lines. parseLyricText then sorts
 * the list, puts a title line in front and ends each sentence just before the next one starts.
 */
package com.jaltenix.lyric;

import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LrcFileLoader {
	/**
	 * Lookbehind and lookahead keep the brackets out of each match, so "[01:02.50]" yields
	 * "01:02.50"; the lazy .*? stops at the first ']' so adjacent tags match separately.
	 */
	private static final Pattern TIME_TAG_PATTERN = Pattern
			.compile("(?<=\\[).*?(?=\\])");// 匹配歌词时间
	private final String noLyricText = "没有找到歌词";// 无歌词时默认字符
	/**
	 * Milliseconds added to timestamps parsed after an offset tag; an offset tag is only honoured
	 * while this is zero, so the first non-zero offset read sticks for the rest of the load.
	 */
	private int timeOffset;// 整体的时间偏移量
	/**
	 * One list instance for the loader's lifetime: loadLyrics clears and returns it, so a list
	 * returned earlier is emptied and refilled by the next load.
	 */
	private ArrayList sentences;// 歌词中一句内容

	public LrcFileLoader() {
		sentences = new ArrayList();
	}

	/**
	 * @function 分析歌词
	 * @param String
	 *            lyricText 歌词文件的文本数据
	 * @param title
	 *            当前播放音乐的标题
	 */
	private void parseLyricText(final String lyricText, String title) {
		// Null or blank text yields a single placeholder sentence spanning the whole int range.
		if (null != lyricText && !lyricText.trim().equals("")) {
			// 文本不是空的
			String line;
			try {
				BufferedReader in = new BufferedReader(new StringReader(
						lyricText));
				while (null != (line = in.readLine())) {
					line = line.trim();
					parseLine(line);// 将每行数据解析句段，放到sentences中
				}
				in.close();
				// 排序句段，根据每句段第一个时间大小来排序
				Collections.sort(sentences,
						new SentenceTimeComparator(this));
				// With no timed lines the title alone is shown from 0 onward.
				if (sentences.size() == 0) {// 读取不到歌词时，加入默认歌词
					sentences.add(new Sentence(title, 0, Integer.MAX_VALUE));
					return;
				}
				Sentence segment = null;
				// 设置第一个字的句段
				segment = (Sentence) sentences.get(0);
				// Puts the title in front as a line from 0 until the first lyric starts; if the
				// first lyric starts at 12000, the loop below trims the title's end to 11999.
				sentences.add(0, new Sentence(title, 0, segment.getFromTime()));
				// 遍历所有的，将每两个相邻的句段比较下后面句段的开始时间，减去一个系数，当作前面句段的结束时间
				int size = sentences.size();
				Sentence nextSegment;
				for (int i = 0; i < size; i++) {
					nextSegment = null;
					//设置下句段
					if (i + 1 < size) {
						nextSegment = (Sentence) sentences.get(i + 1);
					}
					segment = (Sentence) sentences.get(i);
					//重新设置当前句段与后一句句段之间的差距
					if (null != nextSegment) {
						// Ends each sentence 1 ms before the next begins; starts of 5000 and 8000
						// give the first a toTime of 7999.
						segment.setToTime(nextSegment.getFromTime() - 1);
					}
				}
				//当只有一个句段的时候，为其设置一个很长的结束时间
				if (sentences.size() == 1) {
					((Sentence) sentences.get(0)).setToTime(Integer.MAX_VALUE);
					return;
				}
				// The last sentence lasts to the end, like a single one.
				((Sentence) sentences.get(sentences.size() - 1)).setToTime(Integer.MAX_VALUE);

			} catch (Exception e) {
				// Exceptions are swallowed; the list keeps whatever was added before the failure.
				e.getMessage();
			}
		} else {
			sentences.add(new Sentence(noLyricText, Integer.MIN_VALUE,
					Integer.MAX_VALUE));
		}
	}

	/**
	 * 实现分析功能
	 * 
	 * @param line
	 *            传入的每行数据
	 */
	private void parseLine(String line) {
		if (line.equals("")) {
			return;
		}
		Matcher matcher = TIME_TAG_PATTERN.matcher(line);
		List timeTags = new ArrayList();
		String lyricText = null;
		// Start and length of the previous tag, used to tell whether text sits between it and the
		// next tag; -1 means no tag has been seen yet.
		int lastTimeTagLength = -1, lastTimeTagStart = -1;
		boolean hasOffset = false;
		while (matcher.find()) {// 遍历该代表 获得[ :] 之间的内容，找到时间标签，将其放在timeTags列表中
			String timeTag = matcher.group();
			if (!hasOffset && timeTag.toLowerCase().contains("offset")) {
				hasOffset = true;
			}
			int intTimeTagStart = line.indexOf("[" + timeTag + "]");
			//该代表已经换新的一行了
			if (lastTimeTagStart != -1
					&& intTimeTagStart - lastTimeTagStart > lastTimeTagLength + 2) {
				// A gap wider than the previous tag plus its two brackets means text lies between
				// tags: in "[00:01.00]A[00:02.00]B" the second tag starts at 11, past 0+8+2=10, so
				// "A" becomes the text of the pending tags, which are then cleared.
				lyricText = line.substring(lastTimeTagLength
						+ lastTimeTagStart + 2, intTimeTagStart);
				for (Iterator iterator = timeTags.iterator(); iterator
						.hasNext();) {
					String timeStr = (String) iterator.next();
					long timestamp = parseTimeTag(timeStr);//返回毫秒的时间
					if (timestamp != -1) {
						sentences.add(new Sentence(lyricText, timestamp));//将每行歌词的第一个时间的位置为key 创建对象
					}
				}
				timeTags.clear();
			}
			// Consecutive tags with no text between them pile up here and later share the same
			// text.
			timeTags.add(timeTag);
			lastTimeTagLength = timeTag.length();//时间[00:16:15]中的长度
			lastTimeTagStart = intTimeTagStart;//时间[的起始位置
		}

		// Text after the final tag belongs to every pending tag: for "[00:10.00][00:20.00]Hi" both
		// tags stay pending, the text starts at 10+8+2=20, and "Hi" is added at 10000 ms and 20000
		// ms.
		if (!timeTags.isEmpty()) {
			try {
				//重新定位句段
				lyricText = line.substring(
						lastTimeTagLength + 2 + lastTimeTagStart > line.length() ? line
								.length() : lastTimeTagLength + 2
								+ lastTimeTagStart);
				// Non-breaking space entities in the text become plain spaces.
				lyricText = lyricText.trim().replaceAll("&nbsp;", " ");
				// A line carrying an offset tag only sets timeOffset: "[offset:500]" splits into
				// "offset" and "500". The line adds no sentence, and any other tags on it are
				// dropped.
				if (hasOffset && timeOffset == 0) {//第一次取到offset
					for (Iterator iterator = timeTags.iterator(); iterator
							.hasNext();) {
						String timeStr = (String) iterator.next();
						String[] split = timeStr.split("\\:");
						int temp = Integer.MAX_VALUE;
						if (split.length == 2) {
							if (split[0].equalsIgnoreCase("offset")) {
								temp = Integer.parseInt(split[1]);
								System.err.println("整体的偏移量：" + temp);
							}
						}
						if (temp != Integer.MAX_VALUE) {
							timeOffset = temp;
							break;
						}
					}
					return;
				}

				// Each valid time tag yields one sentence shifted by timeOffset; tags such as
				// "ti:Name" parse to -1 and are skipped.
				for (Iterator iterator = timeTags.iterator(); iterator
						.hasNext();) {
					String timeStr = (String) iterator.next();
					long timestamp = parseTimeTag(timeStr);
					if (timestamp != -1) {
						timestamp += timeOffset;
						sentences.add(new Sentence(lyricText, timestamp));
					}
				}
				return;
			} catch (Exception e) {
				// A number format error drops the whole line silently.
				return;
			}
		}
	}

	/**
	 * 返回数值
	 * 
	 * @param timeTag
	 * @return 毫秒数，无法解析时为 -1
	 */
	private long parseTimeTag(String timeTag) {
		long time = -1;
		// Splits on ':' and '.', so "mm:ss" gives two parts and "mm:ss.xx" gives three; tags with
		// more parts stay at -1.
		String[] splitedTimeTag = timeTag.split("\\:|\\.");
		if (splitedTimeTag.length >= 2) {
			if (splitedTimeTag.length == 2) {
				try {
					int temp;
					// An "offset:N" tag that reaches here while no offset is set stores N and
					// still returns -1, so it adds no sentence.
					if (timeOffset == 0
							&& splitedTimeTag[0].equalsIgnoreCase("offset")) {
						temp = Integer.parseInt(splitedTimeTag[1]);
						timeOffset = temp;
						System.err.println("整体的偏移量：" + timeOffset);
					} else {
						int minutes = Integer.parseInt(splitedTimeTag[0]);
						int seconds = Integer.parseInt(splitedTimeTag[1]);
						if (minutes < 0 || seconds < 0 || seconds >= 60) {
							throw new RuntimeException("数字不合法!");
						}
						// "02:05" gives (120+5)*1000 = 125000 ms; seconds of 60 or more throw and
						// leave -1.
						time = (minutes * 60 + seconds) * 1000L;
					}
				} catch (Exception e) {
					// 此处吞掉正确的异常
				}
			} else if (splitedTimeTag.length == 3) {
				try {
					int minutes = Integer.parseInt(splitedTimeTag[0]);
					int seconds = Integer.parseInt(splitedTimeTag[1]);
					int mseconds = Integer.parseInt(splitedTimeTag[2]);
					if (minutes < 0 || seconds < 0 || seconds >= 60
							|| mseconds < 0 || mseconds > 99) {
						throw new RuntimeException("数字不合法!");
					}
					// The third field is hundredths of a second from 0 to 99: "01:02.50" gives
					// 62000 + 500 = 62500 ms, while a three-digit field such as "01:02.500" is
					// rejected and yields -1.
					time = (minutes * 60 + seconds) * 1000L + mseconds * 10;
				} catch (Exception e) {
					// 此处吞掉正确的异常
				}
			}
		}
		return time;
	}

	/**
	 * @function 根据歌词文件的路径读入歌词文件
	 * @param filePath
	 *            歌词文件的绝对路径
	 * @return sentences 歌词一句内容
	 */
	public final ArrayList loadLyrics(String filePath) {
		sentences.clear();
		// Must be zero before parsing, since offset tags are only honoured while it is zero.
		timeOffset = 0;
		String lyricText;
		if (null != filePath && !"".equals(filePath)) {
			File lyricFile = new File(filePath);
			// A missing file gives the placeholder sentence instead of being parsed.
			if (!lyricFile.exists()) {
				sentences.add(new Sentence(noLyricText, Integer.MIN_VALUE,
						Integer.MAX_VALUE));
			} else {
				lyricText = readFileText(filePath);
				// 第二个参数当在找不到歌词就设置默认的歌词标题
				parseLyricText(lyricText, "");
			}
		}
		// 返回当前音乐的title
		String title = null;
		// Title is the file name between the last '/' and the last '.', so
		// "/sdcard/music/Song.mp3" gives "Song"; it stays null if there is no '/' or the dot comes
		// before it.
		int sep = filePath.lastIndexOf('/');
		int dot = filePath.lastIndexOf('.');
		if ((sep >= 0) && (dot > sep)) {
			title = filePath.substring(sep + 1, dot);
		}
		
		
		if (null != filePath && !"".equals(filePath)) {
			// Swaps the extension for ".lrc", so "a/Song.mp3" becomes "a/Song.lrc".
			int dotLocation = filePath.lastIndexOf('.');
			if (dotLocation >= 0) {
				filePath = filePath.substring(0, dotLocation) + ".lrc";
			}

			parseLyricText(filePath, title);
		}
		return sentences;
	}

	/**
	 * 读取歌词文件
	 * 
	 * @param filePath
	 *            歌词文件路径
	 * @return lyricText 歌词文本
	 */
	private static String readFileText(String filePath) {
		String lyricText = null;
		BufferedReader in = null;
		try {
			// The charset comes from FileUtils' detection on this file rather than the platform
			// default.
			String currentEncoding = FileUtils.getFileEncoding(filePath);
			in = new BufferedReader(new InputStreamReader(new FileInputStream(
					filePath), currentEncoding));
			StringBuilder temp = new StringBuilder();
			String line;
			while ((null != (line = in.readLine()))) {
				// Lines are rejoined with "\n" so parseLyricText can split them again.
				temp.append(line).append("\n");
			}
			// 内容过短时删除该文件
			if (temp.length() < 20) {
				in.close();
				in = null;
				FileUtils.deleteFile(filePath);
			}
			lyricText = temp.toString();
		} catch (Exception e) {
			// On a read error lyricText stays null, which parseLyricText turns into the
			// placeholder sentence.
			e.getMessage();
		} finally {
			if (null != in) {
				try {
					in.close();
					in = null;
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}
		return lyricText;
	}

}

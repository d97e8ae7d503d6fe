/*
 * Runs LrcFileLoader on real files in a temporary folder and looks up the lyric line shown at a
 * given play position. A UTF-8 file with a metadata tag, a single-time line and a line with two
 * time tags is checked at two positions. A path with no file behind it must still produce a
 * sentence covering position 0.
 */
package com.jaltenix.lyric;

import static org.junit.Assert.assertEquals;

import com.jaltenix.player.entity.Sentence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LrcFileLoaderTest {
	/**
	 * The folder and its files are deleted after each test, so the tests never see each other's
	 * files.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Returns the content of the first sentence, in list order, whose fromTime..toTime range
	 * contains ms with both ends included, or null when no sentence covers it.
	 */
	private static String lineAt(List<?> sentences, long ms) {
		for (Object o : sentences) {
			Sentence s = (Sentence) o;
			if (s.getFromTime() <= ms && ms <= s.getToTime()) {
				return s.getContent();
			}
		}
		return null;
	}

	@Test
	public void timedLinesAreFoundByPlayPosition() throws Exception {
		File lrc = dir.newFile("song.lrc");
		// The [ti:song] line carries no time, so it must give no sentence that answers at 2000 or
		// 4000 ms.
		Files.write(lrc.toPath(), "[ti:song]\n[00:01.50]第一句歌词\n[00:04.00][01:00]第二句歌词\n"
				.getBytes(StandardCharsets.UTF_8));
		List<?> sentences = new LrcFileLoader().loadLyrics(lrc.getPath());
		// 2000 ms falls after the [00:01.50] tag (1500 ms) and before the next tag at 4000 ms.
		assertEquals("第一句歌词", lineAt(sentences, 2000));
		// Only the first time of the doubled tag line is checked; the [01:00] copy is left
		// untested.
		assertEquals("第二句歌词", lineAt(sentences, 4000));
	}

	@Test
	public void missingFileGivesTheNoLyricLine() {
		List<?> sentences = new LrcFileLoader().loadLyrics(new File(dir.getRoot(), "none.lrc").getPath());
		// A missing file still gives a list, in which position 0 shows the not-found text and not
		// null.
		assertEquals("没有找到歌词", lineAt(sentences, 0));
	}
}

/*
 * Loads LRC lyrics through LrcFileLoader and hands them to a LyricMyView. The view is drawn onto a
 * bitmap canvas under Robolectric's legacy graphics mode, which records every drawText call. The
 * test then reads that text history back from ShadowCanvas. Shared helpers size and draw the view
 * for a given play position and pick out the line painted in the sung colour, so each test only
 * checks which text came out and in which colour.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.player.entity.Sentence;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The lyric view as the lyric pages drive it (LyricRefreshTask): lyrics loaded with LrcFileLoader,
 * then setSentenceText with the play position and setText with the size and colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LyricDisplayTest {
	/** The colour LyricMyView paints the line being sung in. */
	private static final int SUNG_COLOR = Color.argb(255, 0, 187, 236);

	/**
	 * JUnit gives each test a new temporary folder, so two tests can both create "song.lrc"
	 * without colliding.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance for each test method, so every test draws a view that no
	 * earlier test has touched.
	 */
	private final LyricMyView view = new LyricMyView(RuntimeEnvironment.getApplication(),
			Robolectric.buildAttributeSet().build());

	/**
	 * Returns the canvas shadow so that callers can walk every text draw. The view is given its
	 * size and laid out at 480x400 before the lyrics and text style are set and the view is drawn.
	 */
	private ShadowCanvas show(ArrayList<Sentence> sentences, int position) {
		view.setWidth(480);
		view.setHeight(400);
		view.layout(0, 0, 480, 400);
		view.setSentenceText(sentences, position);
		view.setText(20, Color.WHITE);
		// The bitmap has the same 480x400 size as the view's layout.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas);
	}

	/**
	 * Returns the text of the first draw whose paint colour is exactly SUNG_COLOR, or null if no
	 * line was drawn in it. For example, at 1500 ms the position lies between the 1000 ms and 3000
	 * ms timestamps, so the first line is the one painted in the sung colour.
	 */
	private String sungLine(ArrayList<Sentence> sentences, int position) {
		ShadowCanvas canvas = show(sentences, position);
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			// The colour is compared as a whole ARGB int, so lines drawn in the white given to
			// setText never match.
			if (canvas.getDrawnTextEvent(i).paint.getColor() == SUNG_COLOR) {
				return canvas.getDrawnTextEvent(i).text;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void showsTheLineOfThePlayPositionAndMovesOn() throws Exception {
		File lrc = dir.newFile("song.lrc");
		Files.write(lrc.toPath(), "[00:01.00]first line of the song\n[00:03.00]second line of the song\n"
				.getBytes(StandardCharsets.UTF_8));
		ArrayList<Sentence> sentences = new LrcFileLoader().loadLyrics(lrc.getPath());

		// [00:01.00] is 1000 ms and [00:03.00] is 3000 ms. So 1500 ms falls in the first line and
		// 3500 ms falls in the second.
		assertEquals("first line of the song", sungLine(sentences, 1500));
		assertEquals("second line of the song", sungLine(sentences, 3500));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void draggingOnTheLastLineSeeksToItsStart() throws Exception {
		File lrc = dir.newFile("song.lrc");
		Files.write(lrc.toPath(), "[00:01.00]first line of the song\n[00:03.00]second line of the song\n"
				.getBytes(StandardCharsets.UTF_8));
		show(new LrcFileLoader().loadLyrics(lrc.getPath()), 3500);

		// The play position is 3500 ms, on the second line, which starts at 3000 ms. An offset of
		// 0 returns that line's start, and -1 returns the previous line's start at 1000 ms.
		assertEquals(3000, view.getDestPos(3500, 0));
		assertEquals(1000, view.getDestPos(3500, -1));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void songWithoutLyricsShowsTheNoLyricText() {
		// No file is written at this path, so the loader reads a file that does not exist. Its
		// result still goes through the same drawing path.
		ArrayList<Sentence> sentences = new LrcFileLoader()
				.loadLyrics(new File(dir.getRoot(), "song.lrc").getPath());
		ShadowCanvas canvas = show(sentences, 1500);
		List<String> drawn = new ArrayList<String>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			drawn.add(canvas.getDrawnTextEvent(i).text);
		}
		// The message lists everything drawn, so a failure shows what was painted instead of the
		// "no lyrics found" text.
		assertTrue(drawn.toString(), drawn.contains("没有找到歌词"));
	}
}

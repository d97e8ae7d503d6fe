/*
 * Tests MainView with its play service bound and two songs in the local library. Before each test
 * the activity is built and the first song is started. Each test then drives a page control, a
 * key, the menu or a configuration change, and checks the service's state, the next started
 * activity or the lyric view's drawn text. A MusicServerStub and a Device are started before each
 * test and shut down after it. Nearly every step is followed by idle(), because clicks and service
 * calls post work to the main looper, and their effects only show once it has run.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.ui.LDrawerView;
import com.jaltenix.ui.VerticalSeekBar;
import com.jaltenix.util.SettingValueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioDatabaseHelper;

/** MainView with the app's services bound: the player page's buttons, BACK, and landscape. */
@RunWith(RobolectricTestRunner.class)
public class MainViewPlayerTest {
	/**
	 * The playlist id under which addSong inserts each song and from which setUp loads the
	 * service's list, so the list the service plays holds exactly the two songs added here.
	 */
	private static final int LOCAL_LIBRARY = 2;
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainView> controller;
	private MainView mainView;
	private IPlayService playService;
	private MusicServerStub server;
	private Device device;

	@After
	public void stopServer() {
		// Runs after every test, including failed ones, so the next test starts its own server and
		// Device.
		server.stop();
		device.shutDown();
	}

	@Before
	public void startWithTwoSongs() throws Exception {
		server = Device.musicServer();
		device = new Device();
		// a fresh process: no page views cached by an earlier MainView
		ReflectionHelpers.setStaticField(ErrorInfoView.class, "viewCache", null);
		ReflectionHelpers.setStaticField(LoadingView.class, "viewCache", null);
		// commit() writes synchronously, so the activity built below already reads the lyric and
		// picture download switches as off.
		app.getSharedPreferences("com.jaltenix.player_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DownloadLyrics", false).putBoolean("DownloadPictures", false).commit();
		addSong("two", null);
		// Only "one" gets a .lrc file, with its single line at 00:01. The landscape test expects
		// that line to be drawn while index 0 plays.
		addSong("one", "[00:01.00]the first song starts here\n");
		// setup() takes the activity through create, start and resume. device.idle() then lets it
		// finish starting before MainView.getPlayService() is read.
		controller = Robolectric.buildActivity(MainView.class).setup();
		mainView = controller.get();
		device.idle();
		playService = MainView.getPlayService();
		// The final idle() runs the posted playback work, so every test starts with
		// isMediaPlaying() true at index 0.
		playService.loadAudioList(1, LOCAL_LIBRARY);
		playService.setCurrentAudioIndex(0);
		playService.setPlayMode(3);
		playService.play();
		idle();
	}

	/**
	 * Writes a song file into the external "music" directory and, when lyric is not null, a UTF-8
	 * .lrc beside it whose path goes into lrcData. It then inserts the row under LOCAL_LIBRARY.
	 * With a null lyric, lrcData is left unset.
	 */
	private void addSong(String name, String lyric) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, name + ".mp3");
		LibraryScanTest.writeSong(song, name, "artist", "album");
		AudioInfo info = new AudioInfo();
		if (lyric != null) {
			// try-with-resources closes the stream, so the lyric file is complete before the
			// database row points at it.
			try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".lrc"))) {
				out.write(lyric.getBytes("UTF-8"));
			}
			info.setLrcData(new File(dir, name + ".lrc").getPath());
		}
		info.setData(song.getPath());
		info.setTitle(name);
		info.setArtist("artist");
		new AudioDatabaseHelper(app).insertAudioInfo(info, LOCAL_LIBRARY);
	}

	@Test
	public void playPauseAndNextReachTheService() throws Exception {
		assertTrue(playService.isMediaPlaying());
		String first = playService.getTitle();
		mainView.findViewById(R.id.play_pause).performClick();
		idle();
		// 101 is the state the service reports right after this pause of the playing song.
		assertEquals(101, playService.getAudioState());

		// play_next restarts playback even though the song was just paused, as the isMediaPlaying
		// check below shows.
		mainView.findViewById(R.id.play_next).performClick();
		idle();
		assertEquals(1, playService.getAudioIndex());
		assertTrue(playService.isMediaPlaying());
		assertFalse(first.equals(playService.getTitle()));

		mainView.findViewById(R.id.play_pre).performClick(); // 上一首
		idle();
		assertEquals(0, playService.getAudioIndex());
		assertEquals(first, playService.getTitle());
	}

	@Test
	public void backClosesTheOpenDrawer() {
		LDrawerView drawer = (LDrawerView) mainView.findViewById(R.id.slidingdrawer);
		drawer.animateOpen();
		// idleFor advances the looper's clock, so the drawer's delayed animation frames run. A
		// plain idle() would only run tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(drawer.isOpened());

		mainView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(drawer.isOpened());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void landscapeShowsTheLandscapePlayer() throws Exception {
		// These are set before the rotation so ScreenOrientView reads them when it is built. The
		// test's last two lines restore the values the other tests expect.
		SettingValueUtil.getInstance(app).setSetFontSize("1");
		SettingValueUtil.getInstance(app).setColorLyrics("2");
		// Robolectric's default screen, 320x470 dp, turned
		RuntimeEnvironment.setQualifiers("+land");
		// MainView reacts to the landscape change by starting ScreenOrientView. Robolectric only
		// records the intent, so the test builds that activity from it by hand.
		controller.configurationChange();
		Intent next = shadowOf(mainView).getNextStartedActivity();
		assertEquals(ScreenOrientView.class.getName(), next.getComponent().getClassName());

		ScreenOrientView landscapeView = Robolectric.buildActivity(ScreenOrientView.class, next).setup().get();
		idle();
		assertEquals(playService.getTitle(), ((TextView) landscapeView.findViewById(R.id.landscape_title)).getText().toString());
		// 1.5 s in, the line at 00:01 is the sung one; the lines round it in the lyric colour
		// setting's gray, all in the font size setting's 23 px
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		landscapeView.lyricView.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		String lines = "";
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			lines += drawn.getDrawnTextEvent(i).text + "@" + drawn.getDrawnTextEvent(i).paint.getTextSize() + "/"
					+ Integer.toHexString(drawn.getDrawnTextEvent(i).paint.getColor()) + ";";
		}
		assertTrue(lines, lines.contains(";the first song starts here@23.0/ff00bbec;"));
		assertTrue(lines, lines.contains("@23.0/ff888888;"));
		// played once through (no wrap round): next, then prev goes back to the first song
		playService.setPlayMode(2);
		// These clicks and the one below are asserted without idle(), so their service calls must
		// take effect synchronously.
		landscapeView.popupContent.findViewById(R.id.landscpse_play_next).performClick();
		landscapeView.popupContent.findViewById(R.id.landscpse_play_pre).performClick();
		assertEquals(0, playService.getAudioIndex());
		landscapeView.onClick(landscapeView.playPauseButton);
		assertEquals(101, playService.getAudioState());
		SettingValueUtil.getInstance(app).setSetFontSize("2");
		SettingValueUtil.getInstance(app).setColorLyrics("1");
	}

	@Test
	public void exitDialogHidesTheAppOrStopsThePlaybackAndExits() throws Exception {
		// with the guide hint closed, BACK on the main page hides the app
		mainView.attentionFrame.setVisibility(View.GONE);
		mainView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		// BACK does not finish the activity. It starts Device.Home, which sends the app to the
		// background.
		assertEquals(Device.Home.class.getName(), shadowOf(mainView).getNextStartedActivity().getComponent().getClassName());
		menu("退出");
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出" + mainView.getString(R.string.app_name) + "程序?", shadowOf(exit).getMessage().toString());
		// The neutral button hides the app like BACK does, shows the toast, and leaves the
		// playback running (state 100).
		exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(Device.Home.class.getName(), shadowOf(mainView).getNextStartedActivity().getComponent().getClassName());
		assertEquals("程序正在后台运行,你可以在状态栏中找到它！", ShadowToast.getTextOfLatestToast());
		assertEquals(100, playService.getAudioState());

		// 确定: the playback stops and the app asks the JVM to end, which the test refuses
		menu("退出");
		// checkPermission does nothing, so every other check passes. checkExit throws, which turns
		// the app's System.exit into a SecurityException carrying the status.
		SecurityManager refuseExit = new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(refuseExit);
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// fail() throws an AssertionError, which the catch below does not take, so a click
			// that never exits fails the test.
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The security manager is removed even on failure, so later tests in the same JVM can
			// exit normally.
			System.setSecurityManager(null);
		}
		// 102 is the state reached after the positive button stops the playback.
		assertEquals(102, playService.getAudioState());
	}

	@Test
	public void guideHintShowsOnTheFirstRunAndAgainFromTheMenu() throws Exception {
		// On a first run the "attention_new" preferences are empty, so the guide hint shows.
		// Closing it stores attention_main = 1.
		assertEquals(View.VISIBLE, mainView.attentionFrame.getVisibility());
		mainView.attentionImage.performClick();
		assertEquals(View.GONE, mainView.attentionFrame.getVisibility());
		assertEquals(1, app.getSharedPreferences("attention_new", Context.MODE_PRIVATE).getInt("attention_main", 0));

		menu("快速向导");
		assertEquals(View.VISIBLE, mainView.attentionFrame.getVisibility());
		mainView.attentionImage.performClick();
		assertEquals(View.GONE, mainView.attentionFrame.getVisibility());

		// the player page's guide animation starts about 1.1 s after the page was built
		for (int i = 0; i < 60 && !mainView.playerControlViewer.guideAnimation.isRunning(); i++) {
			Thread.sleep(50);
		}
		assertTrue(mainView.playerControlViewer.guideAnimation.isRunning());
	}

	@Test
	public void volumeBarSetsTheVolumeWhereItIsTouched() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The volume icon shows the bar, and idle() lays it out so its height and padding are
		// known.
		mainView.findViewById(R.id.volume_iv).performClick();
		idle();
		VerticalSeekBar bar = mainView.playerControlViewer.volumeSeekBar;
		// a touch three quarters up the bar, which is drawn turned: its length is its height
		float y = bar.getHeight() - bar.getPaddingBottom() - (bar.getHeight() - bar.getPaddingBottom() - bar.getPaddingTop()) * 0.75f;
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
		// Integer arithmetic: a maximum of 15 would expect 15 × 3 / 4 = 11.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3 / 4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The thumb's bounds lie along the bar's length, so at three quarters its left edge falls
		// past the narrow width.
		assertTrue(bar.getThumb().getBounds().left > bar.getWidth());
	}

	/** The menu key, then the row of the menu that reads label. */
	private void menu(String label) {
		mainView.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// gridBottom is a private field of the menu adapter, so it is read by reflection. Each
		// row's item is a Map whose "itemText" holds the row's label.
		GridView rows = ReflectionHelpers.getField(mainView.menuAdapter, "gridBottom");
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (label.equals(((Map<?, ?>) rows.getAdapter().getItem(i)).get("itemText"))) {
				// Every row with the label is clicked. If none matches, nothing is clicked and the
				// helper returns quietly.
				rows.performItemClick(null, i, i);
			}
		}
		idle();
	}

	private static void idle() {
		// Runs only the main-looper tasks already due. Delayed posts need idleFor instead.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IDownLoadService;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.ScanAudioService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.ui.LDrawerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioDatabaseHelper;

/** MainView with the app's services bound: the player page's buttons, BACK, and landscape. */
@RunWith(RobolectricTestRunner.class)
public class MainViewPlayerTest {
	private static final int LOCAL_LIBRARY = 2;
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainView> controller;
	private MainView mainView;
	private IPlayService playService;

	@Before
	public void startWithTwoSongs() throws Exception {
		// a fresh process: no page views cached by an earlier MainView
		ReflectionHelpers.setStaticField(ErrorInfoView.class, "viewCache", null);
		ReflectionHelpers.setStaticField(LoadingView.class, "viewCache", null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.getSharedPreferences("com.jaltenix.player_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DownloadLyrics", false).putBoolean("DownloadPictures", false).commit();
		addSong("one", "[00:01.00]the first song starts here\n");
		addSong("two", null);
		offer(tyPlayerService.class);
		offer(ScanAudioService.class);
		offer(IDownLoadService.class);
		controller = Robolectric.buildActivity(MainView.class).setup();
		mainView = controller.get();
		idle();
		playService = MainView.getPlayService();
		playService.moveItem(1, LOCAL_LIBRARY);
		playService.setCurrentAudioIndex(0);
		playService.setPlayMode(3);
		playService.play();
		idle();
	}

	private void addSong(String name, String lyric) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, name + ".mp3");
		try (FileOutputStream out = new FileOutputStream(song)) {
			out.write(new byte[] { 'I', 'D', '3' });
		}
		if (lyric != null) {
			try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".lrc"))) {
				out.write(lyric.getBytes("UTF-8"));
			}
		}
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
				new ShadowMediaPlayer.MediaInfo(180000, 0));
		AudioInfo info = new AudioInfo();
		info.setData(song.getPath());
		info.setTitle(name);
		info.setArtist("artist");
		new AudioDatabaseHelper(app).insertAudioInfo(info, LOCAL_LIBRARY);
	}

	private void offer(Class<? extends Service> cls) {
		Intent intent = new Intent(app, cls);
		Service service = Robolectric.buildService(cls, intent).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
				service.onBind(intent));
	}

	@Test
	public void playPauseAndNextReachTheService() throws Exception {
		assertTrue(playService.isNewCreated());
		String first = playService.getLrcPath();
		mainView.findViewById(R.id.play_pause).performClick();
		idle();
		assertEquals(101, playService.getAudioState());

		mainView.findViewById(R.id.play_next).performClick();
		idle();
		assertEquals(1, playService.getAudioCount());
		assertTrue(playService.isNewCreated());
		assertFalse(first.equals(playService.getLrcPath()));
	}

	@Test
	public void backClosesTheOpenDrawer() {
		LDrawerView drawer = (LDrawerView) mainView.findViewById(R.id.slidingdrawer);
		drawer.animateOpen();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(drawer.isOpened());

		mainView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(drawer.isOpened());
	}

	@Test
	public void landscapeShowsTheLandscapePlayer() throws Exception {
		Configuration landscape = new Configuration(app.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		Intent next = shadowOf(mainView).getNextStartedActivity();
		assertEquals(ScreenOrientView.class.getName(), next.getComponent().getClassName());

		ScreenOrientView landscapeView = Robolectric.buildActivity(ScreenOrientView.class, next).setup().get();
		idle();
		assertEquals(playService.getLrcPath(), ((TextView) landscapeView.findViewById(R.id.landscape_title)).getText().toString());
		landscapeView.onClick(landscapeView.playPauseButton);
		assertEquals(101, playService.getAudioState());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

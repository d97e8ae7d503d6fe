/*
 * Runs the home-screen widget against a real tyPlayerService, inside one Robolectric process with
 * two library songs. The setup order matters: the provider's static fields are cleared, the songs
 * are stored, the widget is placed on the shadow launcher, and the service's binder is registered
 * for its Intent. Only then is the service created, so the widget's bind, made in response to the
 * service's start broadcast, finds it. Tests tap the widget's current view, then idle the main
 * looper so each click's work and the widget refresh run before the checks.
 */
package com.jaltenix.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.jaltenix.Device;
import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.util.SettingValueUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioDatabaseHelper;

/**
 * The home-screen widget on the launcher (ShadowAppWidgetManager), bound to the play service the
 * service's start announces, with two songs of the library in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.Launcher.class)
public class WidgetTest {
	/**
	 * The Robolectric application shared by the service, the widget provider, the settings and the
	 * database.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Proxy over the same binder the widget binds to, so the widget's actions can be checked
	 * through it.
	 */
	private IPlayService playService;
	/**
	 * Id the shadow manager assigned when the widget was placed; getViewFor uses it to fetch the
	 * current view.
	 */
	private int widgetId;
	private MusicServerStub server;

	@After
	public void stopServer() {
		// Assumes setup got far enough to assign server; any later failure still reaches here.
		server.stop();
	}

	@Before
	public void placeWidgetAndStartTheService() throws Exception {
		// Started before anything else so that every later step runs with the stub available.
		server = Device.musicServer();
		// a fresh process: the provider's statics empty
		for (String name : new String[] { "playService", "appWidgetManager", "remoteViews", "componentName" }) {
			// The fields persist across tests because they are static, so without this a test
			// would inherit a service binding and views from the one before.
			ReflectionHelpers.setStaticField(MyappProvider.class, name, null);
		}
		// no lyric or singer picture look-up on the network
		SettingValueUtil.getInstance(app).setDownloadLyrics(false);
		// Both switches are set before the service exists, so its first song load already reads
		// them.
		SettingValueUtil.getInstance(app).setDownloadPictures(false);
		// Songs go in before the service is created, which lets its list load see them.
		addSong("one");
		addSong("two");
		// The provider and layout are given directly, so the widget exists before any update
		// reaches it.
		widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyappProvider.class, R.layout.applayout);
		Intent intent = new Intent(app, tyPlayerService.class);
		// The controller keeps one service instance; both the bind registration and the later
		// proxy use its onBind.
		ServiceController<tyPlayerService> service = Robolectric.buildService(tyPlayerService.class, intent);
		// Registered before create(): the broadcast that create() sends makes the widget bind, and
		// that bind resolves only through this mapping.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, tyPlayerService.class), service.get().onBind(intent));
		service.create(); // sends com.jaltenix.appwidget.update: the widget binds
		// Delivers the broadcast and the bind on the main looper before the service is driven
		// directly.
		idle();
		playService = IPlayService.Stub.asInterface(service.get().onBind(intent));
		// Applies to the same service the widget is bound to, so the widget's buttons act on this
		// list, index and mode.
		playService.loadAudioList(1, 2);
		playService.setCurrentAudioIndex(0);
		playService.setPlayMode(3);
	}

	@Test
	public void buttonsDriveThePlayerAndTheTextShowsTheTitle() throws Exception {
		// the phone turned: the launcher builds the widget again from its last views
		shadowOf(AppWidgetManager.getInstance(app)).reconstructWidgetViewAsIfPhoneWasRotated(widgetId);
		tap(R.id.img_app_playandpause);
		// After the first tap, state 100 and isMediaPlaying() true are the playing case the test
		// expects; 101 below is its paused counterpart.
		assertEquals(100, playService.getAudioState());
		assertTrue(playService.isMediaPlaying());
		// Index 0 was set in setup, so this is the title of the first song.
		String first = playService.getTitle();

		tap(R.id.img_app_next);
		// Next moves from index 0 to 1; with two songs, a second Next would be needed to test
		// wrapping.
		assertEquals(1, playService.getAudioIndex());
		assertEquals(playService.getTitle(), title());
		// Checks that the text really changed and is not just the same title the service reports.
		assertFalse(first.equals(title()));

		tap(R.id.img_app_last);
		assertEquals(0, playService.getAudioIndex());
		// Last goes back from index 1 to 0, and the text must return to the title taken before
		// Next.
		assertEquals(first, title());

		tap(R.id.img_app_playandpause); // now the pause button
		assertEquals(101, playService.getAudioState());
		assertFalse(playService.isMediaPlaying());
		tap(R.id.img_app_playandpause); // the play button again resumes
		assertEquals(100, playService.getAudioState());
	}

	@Test
	public void resetOnExitPointsThePlayButtonAtTheApp() {
		// The reset comes in as a broadcast, so the idle below is needed before the provider has
		// rebuilt its views.
		app.sendBroadcast(new Intent("com.jaltenix.appwidget.reset")); // as the exit dialog does
		idle();
		tap(R.id.img_app_playandpause);
		// After the reset, the play button launches the main screen instead of reaching the
		// service.
		assertEquals(MainView.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * widget() is called again on every tap, because updates replace the view and an earlier
	 * reference would be stale.
	 */
	private void tap(int button) {
		widget().findViewById(button).performClick();
		idle();
	}

	private View widget() {
		// Returns the view that the shadow manager last inflated for this widget, so it follows
		// every update.
		return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
	}

	private String title() {
		return ((TextView) widget().findViewById(R.id.txt_app_content)).getText().toString();
	}

	private void addSong(String name) throws Exception {
		// Path on the emulated external storage; the database entry below keeps the same path as
		// its data.
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, name + ".mp3");
		try (FileOutputStream out = new FileOutputStream(song)) {
			// Only a three-byte marker; the player never decodes the file, because the MediaInfo
			// below is what the shadow player reports for it.
			out.write(new byte[] { 'I', 'D', '3' });
		}
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
				new ShadowMediaPlayer.MediaInfo(180000, 0));
		AudioInfo info = new AudioInfo();
		info.setData(song.getPath());
		info.setTitle(name);
		// Stored with list argument 2, the same value passed as the second argument of
		// loadAudioList in setup.
		new AudioDatabaseHelper(app).insertAudioInfo(info, 2);
	}

	/** The launcher's part: an update for the provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class Launcher extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Turns an update addressed to the provider into one for each of its widget ids, so
			// getViewFor reflects it.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private static void idle() {
		// Runs every task already due on the main looper, including broadcasts, binds and the
		// handlers' posts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

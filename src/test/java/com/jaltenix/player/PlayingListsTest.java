/*
 * Starts MainView with its three services bound in-process, scans three songs into the local
 * library, and then tests playback, the current list, favourites, song menu actions, the option
 * menus and the sync folder. Before every test, startAndScan resets the static view caches of
 * ErrorInfoView and LoadingView and registers MediaProviderStub. It also mounts external storage,
 * turns off lyric and picture downloads, writes the songs and scans from the menu. Pages get host
 * as their handler; a page's message 0 carries the Intent that opens a list, and libraryRow
 * collects it. Background work is awaited with waitFor, which idles the main looper between polls.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.CateInfo;
import com.jaltenix.service.IDownLoadService;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.ScanAudioService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.stubs.MediaProviderStub;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.ui.LDrawerView;
import com.jaltenix.ui.ListViewInterceptor;
import com.jaltenix.util.DialogHelper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;

/**
 * Playing songs of the local library from MainView with the app's services bound: play all and
 * one song, the current list (drag to reorder, remove), favourites, song info and delete, the
 * menus' share, ringtone and lyric search, the cutter button, and songs synced into the sync folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingListsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by host; libraryRow clears it before each tap, so index 0 is always the Intent from
	 * that tap.
	 */
	private final List<Intent> opened = new ArrayList<Intent>();
	private final Handler host = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only message 0 carries an Intent to open; all other messages are ignored.
			if (msg.what == 0) {
				opened.add((Intent) msg.obj);
			}
		}
	};
	private MainView mainView;
	private IPlayService playService;
	private AudioDatabaseHelper db;
	private MusicServerStub server;

	@After
	public void stopServer() {
		server.stop();
	}

	@Before
	public void startAndScan() throws Exception {
		server = Device.musicServer();
		// These caches are static, so they are nulled here; each test's MainView then builds its
		// own views.
		ReflectionHelpers.setStaticField(ErrorInfoView.class, "viewCache", null);
		ReflectionHelpers.setStaticField(LoadingView.class, "viewCache", null);
		MediaProviderStub.register();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Written before MainView is built, so the values are already in place when it first
		// starts.
		app.getSharedPreferences("com.jaltenix.player_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DownloadLyrics", false).putBoolean("DownloadPictures", false).commit();
		File sd = Environment.getExternalStorageDirectory();
		song(new File(sd, "music/a.mp3"), "Morning");
		song(new File(sd, "music/b.mp3"), "Evening");
		song(new File(sd, "music/c.mp3"), "River");
		// All three services are offered before MainView is built, because it binds them during
		// setup.
		offer(tyPlayerService.class);
		offer(ScanAudioService.class);
		offer(IDownLoadService.class);
		mainView = Robolectric.buildActivity(MainView.class).setup().get();
		idle();
		// Read after idling, once the bind callbacks have been delivered.
		playService = MainView.getPlayService();
		LibraryScanTest.scanFromMenu(mainView);
		db = new AudioDatabaseHelper(mainView);
	}

	private static void song(File file, String title) throws Exception {
		LibraryScanTest.writeSong(file, title, "Anna", "Light");
		// Every song reports a duration of 180000 through the shadow MediaPlayer.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
	}

	private void offer(Class<? extends Service> cls) {
		Intent intent = new Intent(app, cls);
		Service service = Robolectric.buildService(cls, intent).create().get();
		// Registers the created service's binder, so bindService with a matching Intent and
		// component connects to it.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
				service.onBind(intent));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 200 times with 20 ms sleeps, about 4 seconds in all, idling the main looper on
	 * each pass so posted results arrive; fails if the condition is still false at the end.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The library page's row position opened as MainView opens it (the page's message 0). */
	private Intent libraryRow(int position) {
		// A fresh AllPlaylistsPage on each call; the tap posts message 0 with the row's Intent,
		// and idle delivers it into opened.
		ListView rows = new AllPlaylistsPage(mainView, host).playlistListView;
		opened.clear();
		rows.performItemClick(null, position, 0);
		idle();
		return opened.get(0);
	}

	/** The local library (row 1) as an AudioListPage, filled. */
	private AudioListPage localList() throws InterruptedException {
		AudioListPage page = new AudioListPage(mainView, libraryRow(1), host);
		waitFor(() -> page.adapter != null);
		return page;
	}

	/** Taps song row position (after the shuffle header) and picks item of its song menu. */
	private static void songMenu(AudioListPage page, int position, int item) {
		page.normalListView.performItemClick(null, position, 0);
		latestDialog().getListView().performItemClick(null, item, 0);
		idle();
	}

	private List<String> serviceTitles() throws Exception {
		// The service's current list comes as the parcelable array extra "audios" on the Intent
		// that getAudiosIntent returns.
		return titles(playService.getAudiosIntent().getParcelableArrayListExtra("audios"));
	}

	private static List<String> titles(List<?> items) {
		List<String> titles = new ArrayList<String>();
		for (Object info : items) {
			titles.add(((AudioInfo) info).getTitle());
		}
		return titles;
	}

	@Test
	public void shuffleHeaderPlaysTheListAndTheMenuPlaysOneSong() throws Exception {
		AudioListPage local = localList();
		// Row 0 is the shuffle header, which plays the whole page list.
		local.normalListView.performItemClick(null, 0, 0);
		idle();
		assertEquals(titles(local.audioList), serviceTitles());
		// The header also sets the service's play mode to 4.
		assertEquals(4, playService.getPlayMode());
		assertTrue(playService.isMediaPlaying());
		assertTrue(serviceTitles().contains(playService.getTitle()));

		// Row 2 maps to index 1 of audioList because the header takes row 0.
		songMenu(local, 2, 1);
		AudioInfo second = (AudioInfo) local.audioList.get(1);
		assertEquals(second.getData(), playService.getSongPath());
		assertEquals(1, playService.getAudioIndex());
		assertTrue(playService.isMediaPlaying());
	}

	@Test
	public void currentListIsReorderedByDragAndShortenedByLongPress() throws Exception {
		AudioListPage local = localList();
		// Playing the first song fills the current list that the drag works on.
		songMenu(local, 1, 1);
		CurrentPlaylistView current = mainView.currentListViewer;
		List<String> before = serviceTitles();
		assertEquals(before, titles(current.currentItems));

		// drag the second row by its grabber onto the third row
		ListViewInterceptor list = current.dropList;
		// There is no window, so the list is measured and laid out by hand at 480x800 to give its
		// children positions that can be touched.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(1);
		View grabber = row.findViewById(R.id.diy_btn);
		int x = (grabber.getLeft() + grabber.getRight()) / 2;
		int y = (row.getTop() + row.getBottom()) / 2;
		int halfRow = (int) mainView.getResources().getDimension(R.dimen.mItemHeightHalf);
		// The drop point is the third row's top, plus the grab offset inside the row, plus half a
		// row, plus one pixel, which lands just past the third row's middle. For example, with
		// 100-pixel rows and halfRow 50, y is 150 and onThird is 200 + 50 + 50 + 1 = 301.
		int onThird = list.getChildAt(2).getTop() + (y - row.getTop()) + halfRow + 1;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_MOVE, x, onThird);
		touch(list, MotionEvent.ACTION_UP, x, onThird);
		// Dropping the second row onto the third swaps those two songs.
		List<String> moved = List.of(before.get(0), before.get(2), before.get(1));
		assertEquals(moved, serviceTitles());
		assertEquals(moved, titles(current.listAdapter.getAudioList()));

		// a long press on the playing song (first) is refused; on the third it offers removal, and
		// the press plays nothing
		longPress(list, 0);
		assertEquals("不能移除正在播放的歌曲哦！", ShadowToast.getTextOfLatestToast());
		longPress(list, 2);
		// The long press on the third row leaves the playing song unchanged.
		assertEquals(moved.get(0), playService.getTitle());
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(moved.subList(0, 2), serviceTitles());
		assertEquals(moved.subList(0, 2), titles(current.currentItems));
	}

	static void longPress(ListView list, int row) {
		// getChildAt counts only from the first visible row, so the list position is converted
		// before lookup.
		View child = list.getChildAt(row - list.getFirstVisiblePosition());
		int y = (child.getTop() + child.getBottom()) / 2;
		touch(list, MotionEvent.ACTION_DOWN, 10, y);
		// Advancing the looper one second while the finger is down passes the long-press timeout,
		// so the long click fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(list, MotionEvent.ACTION_UP, 10, y);
		idle();
	}

	private static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Uses the same down time and event time, and a meta state of 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void theHeartAddsThePlayingSongToFavouritesOnce() throws Exception {
		songMenu(localList(), 1, 1);
		int id = playService.getSongId();
		mainView.findViewById(R.id.love).performClick();
		// The heart adds the song by the service's song id to playlist 3.
		assertTrue(db.isAudioInPlaylist(id, 3));
		assertEquals(mainView.getString(R.string.addto_love_playlist), ShadowToast.getTextOfLatestToast());

		// A second press finds the song already there, so the count stays 1.
		mainView.findViewById(R.id.love).performClick();
		assertEquals(mainView.getString(R.string.is_in_love_playlist), ShadowToast.getTextOfLatestToast());
		assertEquals(1, db.countAudiosInPlaylist(3));
	}

	@Test
	public void songInfoThenRemoveFromListAndDeleteFromDisk() throws Exception {
		AudioListPage local = localList();
		AudioInfo first = (AudioInfo) local.audioList.get(0);
		// Item 2 of the song menu opens the info dialog; its title is Light, the last value
		// writeSong was given.
		songMenu(local, 1, 2);
		assertEquals("Light", shadowOf(latestDialog()).getTitle().toString());
		assertTrue(shadowOf(latestDialog()).getMessage().toString().endsWith("URL信息：" + first.getData()));

		// removed from the list only: the file stays
		songMenu(local, 1, 3);
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(mainView.getString(R.string.delsongsuccess), ShadowToast.getTextOfLatestToast());
		// Playlist 2 drops from three songs to two.
		assertEquals(2, db.countAudiosInPlaylist(2));
		assertTrue(new File(first.getData()).exists());

		// removed and deleted from the disk
		AudioInfo next = (AudioInfo) local.audioList.get(0);
		songMenu(local, 1, 3);
		((CheckBox) latestDialog().findViewById(R.id.checkbox_isphyDele)).setChecked(true);
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, db.countAudiosInPlaylist(2));
		assertFalse(new File(next.getData()).exists());
		// The page's own list shrinks along with the database.
		assertEquals(1, local.audioList.size());
	}

	/** The menu key, then the row reading labels[0] and, after 更多, the submenu row reading labels[1]. */
	private void menu(String... labels) {
		// Presses the menu key, then taps labels[0] in the bottom grid and, when given, labels[1]
		// in the one-column grid. Items are found by their text, not their position; if a label is
		// missing, the test fails and shows the texts it found.
		mainView.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// gridBottom is private, so it is read by reflection.
		GridView[] grids = { ReflectionHelpers.getField(mainView.menuAdapter, "gridBottom"), mainView.menuAdapter.gridOneColumn };
		for (int g = 0; g < labels.length; g++) {
			List<Object> texts = new ArrayList<Object>();
			for (int i = 0; i < grids[g].getAdapter().getCount(); i++) {
				texts.add(((Map<?, ?>) grids[g].getAdapter().getItem(i)).get("itemText"));
			}
			assertTrue(texts.toString(), texts.contains(labels[g]));
			grids[g].performItemClick(null, texts.indexOf(labels[g]), 0);
		}
		idle();
	}

	/** Opens the player drawer and swipes to the lyric page, whose menu has 设为铃声 and 搜索歌词. */
	private void openLyricPage() {
		((LDrawerView) mainView.findViewById(R.id.slidingdrawer)).animateOpen();
		// The drawer animation runs on the main looper, which is advanced two seconds so the
		// animation finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		mainView.slidingViewer.snapToScreen(2);
		idle();
	}

	@Test
	public void moreMenusShareTheApp() {
		// from the online page's menu, the library page's, then the lyric page's
		for (int page = 1; page >= 0; page--) {
			mainView.flingViewer.snapToScreen(page);
			idle();
			menu("更多", "分享到朋友圈");
		}
		openLyricPage();
		menu("更多", "分享到朋友圈");
		// Three shares were started, one from each menu, and are read in start order.
		for (int i = 0; i < 3; i++) {
			Intent share = shadowOf(mainView).getNextStartedActivity();
			assertEquals(Intent.ACTION_SENDTO, share.getAction());
			assertEquals("smsto:", share.getDataString());
			assertTrue(share.getStringExtra("sms_body").endsWith(mainView.getPackageName()));
		}
	}

	@Test
	public void lyricPagesMenuSetsThePlayingSongAsRingtoneNotificationAndAlarm() throws Exception {
		songMenu(localList(), 1, 1);
		String path = playService.getSongPath();
		openLyricPage();
		// With the static choice reset to -1 and no row picked, pressing OK reports failure.
		ReflectionHelpers.setStaticField(DialogHelper.class, "ringtoneChoice", -1);
		menu("设为铃声");
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("设置铃声失败", ShadowToast.getTextOfLatestToast());

		// choices 0 to 2 set one default each, 3 (所有) all three
		String[] toasts = { "设置来电铃声成功", "设置通知铃声成功", "设置闹钟铃声成功", "设置所有铃声成功" };
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
		for (int choice = 0; choice < 4; choice++) {
			for (int type : types) {
				// Every default is cleared before each choice, so only that choice's result can be
				// set.
				RingtoneManager.setActualDefaultRingtoneUri(mainView, type, null);
			}
			menu("设为铃声");
			latestDialog().getListView().performItemClick(null, choice, 0);
			latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(toasts[choice], ShadowToast.getTextOfLatestToast());
			for (int type : types) {
				Uri tone = RingtoneManager.getActualDefaultRingtoneUri(mainView, type);
				// For example, choice 1 expects only the notification default to be set, and
				// choice 3 expects all three.
				assertEquals(choice == 3 || type == types[choice], tone != null);
				Cursor row = tone == null ? null : mainView.getContentResolver().query(tone, new String[] { "_data" }, null, null, null);
				// Every default that is set must resolve to a media row whose _data is the playing
				// song's path.
				assertTrue(row == null || row.moveToFirst() && path.equals(row.getString(0)));
			}
		}
	}

	@Test
	public void lyricPagesMenuSearchesTheLyricSavesAndShowsIt() throws Exception {
		songMenu(localList(), 1, 1);
		openLyricPage();
		// found: saved under the title and shown; an empty title and a song the server has no
		// lyric for save nothing, close the download dialog and keep the lyric shown
		String[][] searches = { { "Blue River", "Anna Lee" }, { "", "Anna Lee" }, { "Summer Rain", "Anna Lee" } };
		for (String[] search : searches) {
			menu("搜索歌词");
			AlertDialog dialog = latestDialog();
			((EditText) dialog.findViewById(R.id.search_lryic_et)).setText(search[0]);
			((EditText) dialog.findViewById(R.id.search_lryic_edt_songer)).setText(search[1]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// The search's download dialog becomes the latest dialog, and it closes once the
			// search ends.
			assertSame(mainView.lyricViewer.downloadDialog, latestDialog());
			waitFor(() -> !latestDialog().isShowing());
			idle();
			// The lyric found by the first search is still shown after the two searches that find
			// nothing.
			assertTrue(mainView.lyricViewer.sentences.toString().contains("mContent=Blue river flowing"));
		}
		assertTrue(new File(AppConstants.lyricDir + "Blue River.lrc").isFile());
		assertFalse(new File(AppConstants.lyricDir + "Summer Rain.lrc").exists());
		assertFalse(new File(AppConstants.lyricDir + ".lrc").exists());
	}

	@Test
	public void cutButtonOfALocalSongOpensTheCutter() throws Exception {
		AudioListPage local = localList();
		songMenu(local, 1, 1);
		View row = local.adapter.getView(1, null, local.normalListView);
		// Row 1 is the playing song, and its row shows the cut label.
		assertEquals(View.VISIBLE, row.findViewById(R.id.txt_jianji).getVisibility());
		row.findViewById(R.id.diy_btn).performClick();
		// Pressing the cut button also sets the service's audio state to 101.
		assertEquals(101, playService.getAudioState());
		ShadowActivity.IntentForResult cut = shadowOf(mainView).getNextStartedActivityForResult();
		assertEquals(FileCut.class.getName(), cut.intent.getComponent().getClassName());
		assertEquals(1, cut.requestCode);
		assertEquals(((AudioInfo) local.audioList.get(1)).getData(), cut.intent.getStringExtra("filename"));
	}

	@Test
	public void twoSyncedSongsAreScannedIntoTheFolderList() throws Exception {
		File first = new File(AppConstants.syncLibraryDir, "first.mp3");
		File second = new File(AppConstants.syncLibraryDir, "second.mp3");
		LibraryScanTest.writeSong(first, "First", "Pc", "Sync");
		LibraryScanTest.writeSong(second, "Second", "Pc", "Sync");

		// opening the folder list (row 4) scans the sync folder; the songs are listed from then on
		new CateListView(mainView, libraryRow(4), host);
		// The first CateListView only starts the scan; two MediaScannerConnection log lines show
		// that both files were scanned into the media provider.
		waitFor(() -> ShadowLog.getLogsForTag("MediaScannerConnection").size() >= 2);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MediaScannerConnection")) {
			assertTrue(item.msg, item.msg.matches("Scanned .*/(first|second)\\.mp3 to content://media/\\w+/audio/media/\\d+"));
		}
		// A second CateListView lists the songs now scanned; the sync folder is its first item and
		// counts two songs.
		CateListView folders = new CateListView(mainView, libraryRow(4), host);
		waitFor(() -> folders.adapter != null);
		CateInfo sync = (CateInfo) folders.items.get(0);
		assertEquals(new File(AppConstants.syncLibraryDir).getPath(), sync.getName());
		assertEquals(2, sync.getCount());
	}
}

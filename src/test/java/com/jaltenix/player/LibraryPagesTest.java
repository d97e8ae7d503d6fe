/*
 * Builds the library pages the way the main screen does, over a database filled by a real scan of
 * three MP3 files. A page asks its host to open another page by sending a message with what 0 and
 * an Intent; the host handler collects those Intents, and tap returns the first one. AudioListPage
 * and CateListView fill their adapters asynchronously, so waitFor polls while idling the main
 * looper. The tests create, fill, rename and delete a user list, open song and category pages, and
 * check the menus and refusals.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.player.entity.CateInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

/**
 * The library pages as MainView builds them (the host's handler gets their "open this page"
 * messages), over the database a scan of three tiny MP3 files filled.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
	private Activity activity;
	private AudioDatabaseHelper db;
	/**
	 * Cleared by tap before every click, so index 0 always holds the request that click caused.
	 */
	private final List<Intent> opened = new ArrayList<Intent>();
	private final Handler host = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 carries an Intent; other messages from the pages are ignored.
			if (msg.what == 0) {
				opened.add((Intent) msg.obj);
			}
		}
	};

	@Before
	public void scanSongs() throws Exception {
		// startApp registers the provider and binds the scan service, which the scan below needs.
		activity = LibraryScanTest.startApp();
		File sd = Environment.getExternalStorageDirectory();
		LibraryScanTest.writeSong(new File(sd, "music/a.mp3"), "Morning", "Anna", "Light");
		LibraryScanTest.writeSong(new File(sd, "music/b.mp3"), "Evening", "Anna", "Light");
		LibraryScanTest.writeSong(new File(sd, "Download/c.mp3"), "River", "Ben", "Water");
		// The scan fills the database that every page in these tests reads.
		LibraryScanTest.scanFromMenu(activity);
		db = new AudioDatabaseHelper(activity);
	}

	@After
	public void leaveEditMode() {
		// The flag is static, so a test that enters edit mode would otherwise leave later pages in
		// it.
		AudioListPage.editMode = false;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after about 100 × 20 ms = 2 s, then asserts, so a condition that never holds
		// fails the test instead of hanging it.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Taps row position of a page list and returns the Intent the page asked the host to open. */
	private Intent tap(ListView list, int position) {
		opened.clear();
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Throws if the click sent no open request.
		return opened.get(0);
	}

	/** Taps a dialog's OK; the dialog hands the click to its listener through the main looper. */
	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A long press on row position, as the ListView reports it to its long-click listener. */
	private static void longPress(ListView list, int position) {
		// Calls the listener directly, as the long press would, without touch events or timing.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
	}

	/**
	 * Returns the first position whose playlist name matches exactly, or -1.
	 */
	private static int indexOf(List<?> playlists, String name) {
		for (int i = 0; i < playlists.size(); i++) {
			if (name.equals(((AudioPlayLists) playlists.get(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private AudioListPage openList(Intent intent) throws InterruptedException {
		// The page begins loading as soon as it is built; adapter stays null until that load has
		// been applied on the main looper.
		AudioListPage list = new AudioListPage(activity, intent, host);
		waitFor(() -> list.adapter != null);
		return list;
	}

	@Test
	public void userListIsCreatedFilledRenamedAndDeleted() throws Exception {
		AllPlaylistsPage library = new AllPlaylistsPage(activity, host);
		library.handleCommand(MenuItem.MenuNewPlaylist.getValue());
		((EditText) latestDialog().findViewById(R.id.edt_addplaylist)).setText(" Road ");
		ok(latestDialog());
		int row = indexOf(library.playlists, "Road");
		int roadId = ((AudioPlayLists) library.playlists.get(row)).getId();
		// Type 1 holds user-made lists; this is the only one, so it sits at index 0.
		assertEquals("Road", ((AudioPlayLists) db.getPlaylistsByType(1).get(0)).getName());

		// the local library (row 1), edit mode, two songs ticked, "add selected" to Road
		AudioListPage local = openList(tap(library.playlistListView, 1));
		// This button switches the page into edit mode, so the editAdapter clicks below tick
		// songs.
		local.contentView.getNormal_but().performClick();
		local.editAdapter.getView(0, null, null).performClick();
		// Ticks the songs at edit positions 0 and 2, which is two songs; that is why the wait
		// below is for a count of 2.
		local.editAdapter.getView(2, null, null).performClick();
		local.contentView.getEdit_addsome().performClick();
		AlertDialog chooser = latestDialog();
		// Looked up by name, because the chooser's order is not fixed by the test.
		int choice = indexOf(local.otherPlaylists, "Road");
		chooser.getListView().performItemClick(null, choice, 0);
		ok(chooser);
		// The add runs off the main thread, hence polling instead of checking once.
		waitFor(() -> db.countAudiosInPlaylist(roadId) == 2);

		// a press held on Road's row: its menu, and the list is not opened as well
		activity.setContentView(library.getView());
		library.playlistListView.setSelection(row);
		shadowOf(Looper.getMainLooper()).idle();
		opened.clear();
		PlayingListsTest.longPress(library.playlistListView, row);
		assertEquals(activity.getString(R.string.currentlistaction) + "Road", shadowOf(latestDialog()).getTitle().toString());
		// The press must show only the list's menu; an open request would mean a tap was reported
		// as well.
		assertTrue(opened.isEmpty());
		latestDialog().getListView().performItemClick(null, 0, 0);
		((EditText) latestDialog().findViewById(R.id.edt_addplaylist)).setText("Trip");
		ok(latestDialog());
		// Menu entry 0 renames the list; the row and the id stay the same.
		assertEquals("Trip", ((AudioPlayLists) db.getPlaylistsByType(1).get(0)).getName());

		longPress(library.playlistListView, row);
		// Menu entry 1 deletes the list at once, with no confirmation dialog.
		latestDialog().getListView().performItemClick(null, 1, 0);
		assertEquals(0, db.getPlaylistsByType(1).size());
		assertEquals(-1, indexOf(library.playlists, "Trip"));
		// The deleted list's songs are gone with it, yet the all-songs list (id 2) still holds all
		// three scanned songs.
		assertEquals(0, db.countAudiosInPlaylist(roadId));
		assertEquals(3, db.countAudiosInPlaylist(2));
	}

	@Test
	public void longPressOnASongOpensItsMenuOnce() throws Exception {
		// Opens the all-songs page through row 1 of a fresh library page.
		AudioListPage local = openList(tap(new AllPlaylistsPage(activity, host).playlistListView, 1));
		activity.setContentView(local.getView());
		shadowOf(Looper.getMainLooper()).idle();
		// a press held for a second on the second song: its menu, and not the tap's as well
		int shown = ShadowDialog.getShownDialogs().size();
		PlayingListsTest.longPress(local.normalListView, 2);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		// List position 2 matches audioList index 1, as the title in the menu heading shows.
		assertEquals(activity.getString(R.string.currentsongaction) + ((AudioInfo) local.audioList.get(1)).getTitle(),
				shadowOf(latestDialog()).getTitle().toString());
		// The song menu has four entries.
		assertEquals(4, latestDialog().getListView().getCount());
	}

	@Test
	public void addingASongTwiceSaysItIsAlreadyThere() throws Exception {
		AudioListPage local = openList(tap(new AllPlaylistsPage(activity, host).playlistListView, 1));
		String title = ((AudioInfo) local.audioList.get(0)).getTitle();
		// The first of the other playlists is the target of the menu's first entry.
		String favourites = ((AudioPlayLists) local.otherPlaylists.get(0)).getName();
		// The same add runs twice: the first toast names the song and the list, the second says it
		// is already there.
		for (String said : new String[] { title + "已添加到" + favourites, "当前歌曲已经存在" + favourites + "中" }) {
			longPress(local.normalListView, 1);
			latestDialog().getListView().performItemClick(null, 0, 0);
			ok(latestDialog());
			assertEquals(said, ShadowToast.getTextOfLatestToast());
		}
		// Playlist 3 keeps a single copy; the test takes it to be the first of the other
		// playlists.
		assertEquals(1, db.countAudiosInPlaylist(3));
	}

	@Test
	public void anArtistsSongsAreBrowsedFromTheLibrary() throws Exception {
		// Library row 5 lists the artists; Anna has two of the three songs.
		assertEquals(List.of("Evening", "Morning"), songsOf(new AllPlaylistsPage(activity, host), 5, "Anna"));
	}

	@Test
	public void aFoldersSongsAreBrowsedFromTheFolderList() throws Exception {
		String music = new File(Environment.getExternalStorageDirectory(), "music").getPath();
		// Row 4 lists folders by path; only the music folder's two songs are expected, not
		// Download's.
		assertEquals(List.of("Evening", "Morning"), songsOf(new AllPlaylistsPage(activity, host), 4, music));
	}

	/** Opens the category page of library row, taps the category named name; its songs' titles, sorted. */
	private List<String> songsOf(AllPlaylistsPage library, int row, String name) throws Exception {
		// The category page is built from the Intent that tapping the library row sent to the
		// host.
		CateListView cate = new CateListView(activity, tap(library.playlistListView, row), host);
		waitFor(() -> cate.adapter != null);
		List<String> names = new ArrayList<String>();
		for (Object item : cate.items) {
			names.add(((CateInfo) item).getName());
		}
		// If name is not among the categories, indexOf gives -1 and the tap fails.
		AudioListPage songs = openList(tap(cate.listView, names.indexOf(name)));
		List<String> titles = new ArrayList<String>();
		for (Object song : songs.audioList) {
			titles.add(((AudioInfo) song).getTitle());
		}
		// Natural order, so the page's own order does not matter to the result.
		titles.sort(null);
		return titles;
	}

	@Test
	public void anEmptyNameOrABuiltInListIsRefused() throws Exception {
		AllPlaylistsPage library = new AllPlaylistsPage(activity, host);
		int rows = library.playlists.size();
		library.handleCommand(MenuItem.MenuNewPlaylist.getValue());
		((EditText) latestDialog().findViewById(R.id.edt_addplaylist)).setText("   ");
		ok(latestDialog());
		assertEquals(activity.getString(R.string.addplaylistempty), ShadowToast.getTextOfLatestToast());
		// A refused name adds no row to the page and nothing to the database.
		assertEquals(rows, library.playlists.size());
		assertEquals(0, db.getPlaylistsByType(1).size());

		Dialog before = ShadowDialog.getLatestDialog();
		longPress(library.playlistListView, 2);
		// Row 2 is a built-in list, so a long press on it opens no menu and the latest dialog
		// stays the same.
		assertSame(before, ShadowDialog.getLatestDialog());
	}
}

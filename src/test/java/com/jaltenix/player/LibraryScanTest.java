/*
 * Takes the library's scan menu end to end: the folder dialog, the confirm button, the scan
 * service filling the database, and the result toast and broadcast. Songs are MP3 files built here
 * with ID3v2.3 title, artist and album frames, followed by silent frames that total three minutes.
 * startApp and scanFromMenu are shared with LibraryPagesTest, which scans the same three files
 * before its own checks.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.CateInfo;
import com.jaltenix.service.IScanAudioService;
import com.jaltenix.service.ScanAudioService;
import com.jaltenix.stubs.MediaProviderStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

/**
 * The scan menu (扫描歌曲) of the library page as MainView builds it: folder dialog, confirm,
 * SaveMapThread, ScanAudioService.scanFiles, the database; songs are small MP3 files on the
 * emulated SD card, read by the media-provider stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScanTest {
	/**
	 * The host Activity, built fresh for each test by startApp.
	 */
	private Activity activity;

	/** A small MP3 of three minutes: an ID3v2.3 tag with TIT2/TPE1/TALB, then its frames. */
	static void writeSong(File file, String title, String artist, String album) throws Exception {
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		frames.write(textFrame("TIT2", title));
		frames.write(textFrame("TPE1", artist));
		frames.write(textFrame("TALB", album));
		// The tag size is written as four 7-bit groups, high first: a size of 200 gives bytes 0,
		// 0, 1, 72.
		int size = frames.size();
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { 'I', 'D', '3', 3, 0, 0, (byte) (size >> 21 & 0x7f), (byte) (size >> 14 & 0x7f),
					(byte) (size >> 7 & 0x7f), (byte) (size & 0x7f) });
			frames.writeTo(out);
			// 2500 frames × 72 ms = 180 s, so the song passes any minimum-length filter.
			for (int i = 0; i < 2500; i++) { // MPEG 2.5 layer III, 8 kbit/s at 8 kHz: 72 ms each
				byte[] frame = new byte[72];
				frame[0] = (byte) 0xff;
				frame[1] = (byte) 0xe3;
				// The rest of each 72-byte frame stays zero.
				frame[2] = (byte) 0x18;
				out.write(frame);
			}
		}
	}

	private static byte[] textFrame(String id, String text) throws Exception {
		byte[] value = text.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(id.getBytes(StandardCharsets.ISO_8859_1));
		// The size counts the one byte written just before the text: "Anna" is 4 bytes, so size 5
		// and 15 bytes for the whole frame.
		int size = value.length + 1;
		// Four ID bytes are already written; then four size bytes, two zero flag bytes, and the
		// byte written before the text.
		frame.write(new byte[] { (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0, 3 });
		frame.write(value);
		return frame.toByteArray();
	}

	/** What MainView does at start for scanning: the media provider is there, ScanAudioService is bound. */
	static Activity startApp() {
		MediaProviderStub.register();
		// Marks storage as mounted; a test can reset it to removed afterwards, as the no-SD-card
		// test does.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ScanAudioService service = Robolectric.buildService(ScanAudioService.class).create().get();
		// MainView keeps the scan binder in a static field, and the library page reads it there
		// when a scan starts.
		MainView.scanService = IScanAudioService.Stub.asInterface(service.onBind(new Intent()));
		// A plain Activity is enough to host the pages and their dialogs.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Before
	public void start() {
		activity = startApp();
	}

	/** Opens the scan dialog from the library page's menu, clears "skip songs under 20 s", confirms. */
	static AlertDialog scanFromMenu(Activity activity) throws Exception {
		new AllPlaylistsPage(activity, null).handleCommand(MenuItem.MenuScan.getValue());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Clicks the footer check box once to change the short-song option before confirming.
		dialog.findViewById(R.id.scanmusic_foot_ck).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits up to about 100 × 50 ms = 5 s for the scan's result toast. If the toast never
		// comes, it returns anyway and the caller's assertions fail.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return dialog;
	}

	/**
	 * Rows from the song queries are AudioInfo and those from the category queries are CateInfo;
	 * each is reduced to its shown name.
	 */
	private static List<String> names(ArrayList<?> items) {
		List<String> names = new ArrayList<String>();
		for (Object item : items) {
			names.add(item instanceof AudioInfo ? ((AudioInfo) item).getTitle() : ((CateInfo) item).getName());
		}
		return names;
	}

	@Test
	public void scanningTwoFoldersFillsTheLocalList() throws Exception {
		File sd = Environment.getExternalStorageDirectory();
		writeSong(new File(sd, "music/a.mp3"), "Morning", "Anna", "Light");
		writeSong(new File(sd, "music/b.mp3"), "Evening", "Anna", "Light");
		writeSong(new File(sd, "Download/c.mp3"), "River", "Ben", "Water");
		new File(sd, "Documents").mkdirs();
		// A non-audio file in a folder with no songs, so that folder has nothing to offer in the
		// scan dialog.
		new FileOutputStream(new File(sd, "Documents/notes.txt")).close();

		AlertDialog dialog = scanFromMenu(activity);

		// The folder list has two entries, music and Download; Documents is not among them.
		assertEquals(2, ((ListView) dialog.findViewById(R.id.lv)).getAdapter().getCount());
		assertEquals("共扫描到3首歌曲", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.jaltenix.player.SCAN_UPDATE".equals(i.getAction())));
		AudioDatabaseHelper db = new AudioDatabaseHelper(activity);
		ArrayList<?> local = db.getAudiosInPlaylist(2);
		assertTrue(names(local).containsAll(List.of("Morning", "Evening", "River")));
		// Checked in addition to the names, so a song stored twice would fail here.
		assertEquals(3, local.size());
		// The stored data path is the file's full path on the SD card.
		assertEquals(new File(sd, "Download/c.mp3").getPath(), ((AudioInfo) db.getAudiosByArtist("Ben").get(0)).getData());
		assertTrue(names(db.getArtistCategories()).containsAll(List.of("Anna", "Ben")));
		assertTrue(names(db.getAlbumCategories()).containsAll(List.of("Light", "Water")));
		// Sorted, because the album query's order is not part of the check.
		assertEquals(List.of("Evening", "Morning"), names(db.getAudiosByAlbum("Light")).stream().sorted().toList());
	}

	@Test
	public void withoutSdCardTheUserIsWarnedAndNothingIsScanned() throws Exception {
		// Overrides the mounted state that startApp set.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		new AllPlaylistsPage(activity, null).handleCommand(MenuItem.MenuScan.getValue());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("SDcard空间不足或未插入"));
		// The warning appears in place of the scan, so playlist 2 stays empty.
		assertEquals(0, new AudioDatabaseHelper(activity).countAudiosInPlaylist(2));
	}
}

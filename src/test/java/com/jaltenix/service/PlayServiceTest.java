/*
 * Creates tyPlayerService directly and reaches it only through the IPlayService binder, as
 * MainView does, after putting three playable songs in the local library. Each test sets the index
 * and play mode, plays, idles the main looper, then checks the service's getters against the list
 * the service itself returned, along with the State extra of its latest TRACK_UPDATE broadcast
 * (100 playing, 101 paused, 107 for a song it can't open). Which files open, and for how long they
 * play, is decided by the media info registered with ShadowMediaPlayer.
 */
package com.jaltenix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.stubs.MusicServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioDatabaseHelper;

/**
 * The play service bound as MainView binds it, playing songs of the local library (playlist 2)
 * whose files lie on the emulated SD card. ShadowMediaPlayer stands in for the audio device.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
	/**
	 * The playlist id of the local library; category 1 with this id loads it.
	 */
	private static final int LOCAL_LIBRARY = 2;
	private final Application app = RuntimeEnvironment.getApplication();
	private IPlayService playService;
	private List<AudioInfo> list;
	private MusicServerStub server;

	@After
	public void stopServer() {
		server.stop();
	}

	@Before
	public void fillLibraryAndBind() throws Exception {
		server = Device.musicServer();
		// The settings' switches, off: no lyric or singer picture look-up on the network.
		app.getSharedPreferences("com.jaltenix.player_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DownloadLyrics", false).putBoolean("DownloadPictures", false).commit();
		for (String name : new String[] { "one", "two", "three" }) {
			// All three get media info, so each of them opens and plays.
			addSong(name, true);
		}
		tyPlayerService service = Robolectric.buildService(tyPlayerService.class).create().get();
		// The binder MainView would receive, seen through IPlayService.
		playService = IPlayService.Stub.asInterface(service.onBind(new Intent(app, tyPlayerService.class)));
		loadLibrary();
	}

	/** A song file on the SD card, added to the library; playable ones get media info. */
	private File addSong(String name, boolean playable) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, name + ".mp3");
		try (FileOutputStream out = new FileOutputStream(song)) {
			// This only makes the file exist; the three bytes are never decoded, since
			// ShadowMediaPlayer plays from the media info registered for the path.
			out.write(new byte[] { 'I', 'D', '3' });
		}
		if (playable) {
			// 180000 ms long and ready with no preparation delay; a song left without this info is
			// one the service fails to open.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
					new ShadowMediaPlayer.MediaInfo(180000, 0));
		}
		AudioInfo info = new AudioInfo();
		info.setData(song.getPath());
		info.setTitle(name);
		info.setArtist("artist");
		new AudioDatabaseHelper(app).insertAudioInfo(info, LOCAL_LIBRARY);
		return song;
	}

	/** As PlayServiceConnection restores a list: category 1 (a playlist) and its id. */
	private void loadLibrary() throws Exception {
		playService.loadAudioList(1, LOCAL_LIBRARY);
		// The list as the service holds it; tests index into this list, so positions follow the
		// service's order rather than insertion order.
		list = playService.getAudiosIntent().getParcelableArrayListExtra("audios");
	}

	@Test
	public void listPlaysInOrderWithNextAndPrevious() throws Exception {
		assertEquals(3, playService.getAudioCount());
		playService.setCurrentAudioIndex(0);
		// Mode 3 wraps around the list; mode 4, random, is the next test.
		playService.setPlayMode(3);
		playService.play();
		idle();
		assertPlaying(0);
		playService.next();
		idle();
		assertPlaying(1);
		playService.next();
		idle();
		assertPlaying(2);
		playService.next(); // the loop mode starts over
		idle();
		assertPlaying(0);
		playService.previous(); // the previous track, from the first to the last
		idle();
		assertPlaying(2);
	}

	@Test
	public void randomModePlaysSongsOfTheList() throws Exception {
		// Random order can't be predicted, so each step only checks that the index is in range and
		// that the path matches the list at that index.
		playService.setPlayMode(4);
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				playService.play();
			} else {
				playService.next();
			}
			idle();
			int index = playService.getAudioIndex();
			assertTrue(index >= 0 && index < list.size());
			assertEquals(list.get(index).getData(), playService.getSongPath());
		}
	}

	@Test
	public void pauseResumeAndSeekChangeTheBroadcastState() throws Exception {
		playService.setCurrentAudioIndex(1);
		playService.play();
		idle();
		assertPlaying(1);
		playService.pause();
		// pause and resume send their broadcasts at once, so no idle is needed before reading
		// them; the seek is checked only after idling.
		assertEquals(101, lastBroadcastState());
		assertFalse(playService.isMediaPlaying());
		playService.resume(); // resumes in state 101
		assertEquals(100, lastBroadcastState());
		assertTrue(playService.isMediaPlaying());
		playService.seekTo(60000);
		idle();
		assertEquals(60000, playService.getPosition());
		// The duration is the 180000 ms registered for the file.
		assertEquals(180000, playService.getDuration());
	}

	@Test
	public void songTheDeviceCannotOpenIsReportedAndItsFileKept() throws Exception {
		File file = addSong("four", false);
		// Reloaded so the new song is in the service's list; its index is looked up because the
		// order is the service's.
		loadLibrary();
		playService.setCurrentAudioIndex(indexOf("four"));
		playService.setPlayMode(3);
		playService.play();
		idle();
		assertEquals(107, lastBroadcastState());
		assertEquals("文件不存在，请播放下一首！", lastTrackUpdate().getStringExtra("msg"));
		// The failure is only reported: the file stays on disk and nothing plays.
		assertTrue(file.exists());
		assertFalse(playService.isMediaPlaying());
	}

	@Test
	public void queuedListKeepsTheSpacesOfTitlesAndPaths() throws Exception {
		addSong("Paper Moon", true);
		loadLibrary();
		// the queued list (category 2) lives in the cache file between loads
		Intent queue = new Intent();
		// Type 302 with cateid 2 replaces the queued list with the library, including the new song
		// with a space in its title and path.
		queue.putExtra("type", 302);
		queue.putExtra("cateid", 2);
		queue.putParcelableArrayListExtra("audios", new ArrayList<AudioInfo>(list));
		playService.editAudioList(queue);
		// Loading category 2 reads the list back from the cache file, so playing from it checks
		// that title and path came back with their spaces.
		playService.loadAudioList(2, 0);
		list = playService.getAudiosIntent().getParcelableArrayListExtra("audios");
		playService.setCurrentAudioIndex(indexOf("Paper Moon"));
		playService.play();
		idle();
		assertPlaying(indexOf("Paper Moon"));
	}

	@Test
	public void fileOutsideTheListPlaysNoOtherSong() throws Exception {
		playService.setCurrentAudioIndex(0);
		Intent in = new Intent();
		in.putExtra("uri", new File(Environment.getExternalStorageDirectory(), "music/none.mp3").getPath());
		// The path is neither in the list nor on disk; the index stays 0, so no other song was
		// picked in its place.
		playService.playFromList(in);
		idle();
		assertEquals(0, playService.getAudioIndex());
	}

	private int indexOf(String title) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getTitle().equals(title)) {
				return i;
			}
		}
		throw new AssertionError(title + " is not in the list");
	}

	private void assertPlaying(int index) throws Exception {
		assertEquals(index, playService.getAudioIndex());
		assertEquals(list.get(index).getData(), playService.getSongPath());
		assertEquals(list.get(index).getTitle(), playService.getTitle());
		assertTrue(playService.isMediaPlaying());
		assertEquals(100, lastBroadcastState());
	}

	private Intent lastTrackUpdate() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			Intent intent = sent.get(i);
			// Scans back from the newest broadcast and skips TRACK_UPDATE broadcasts that carry no
			// State.
			if ("com.jaltenix.player.TRACK_UPDATE".equals(intent.getAction()) && intent.hasExtra("State")) {
				return intent;
			}
		}
		throw new AssertionError("no TRACK_UPDATE broadcast");
	}

	private int lastBroadcastState() {
		// The -1 default never applies, since lastTrackUpdate returns only broadcasts that have
		// State.
		return lastTrackUpdate().getIntExtra("State", -1);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

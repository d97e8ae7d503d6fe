/*
 * Exercises tyPlayerService with songs from MusicServerStub, with ShadowMediaPlayer as the audio
 * device. The service is created by Robolectric, bound through onBind and placed in MainView's
 * static playService, so pages that play through MainView reach it. Tests start an online song
 * through the search page, a song the server lacks, and a local song. They then watch the server's
 * received requests and the TRACK_UPDATE broadcasts the application recorded. The helpers at the
 * end read those broadcasts and build a player page from the lyric and picture broadcast.
 */
package com.jaltenix.player;

import static com.jaltenix.player.OnlineMusicTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.util.ErrorReportSender;
import com.jaltenix.util.SettingValueUtil;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;

/**
 * The play service with songs from the stand-in server: an online song streamed into buffer files,
 * and the singer's picture and the lyric fetched on play and shown on the player page. ShadowMediaPlayer stands in for the audio device.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MusicServerStub server;
	private tyPlayerService service;
	private IPlayService playService;

	@Before
	public void startServerAndService() throws Exception {
		server = Device.musicServer();
		service = Robolectric.buildService(tyPlayerService.class).create().get();
		// asInterface on a binder from the same process returns the service's own implementation,
		// so calls run directly with no IPC.
		playService = IPlayService.Stub.asInterface(service.onBind(new Intent(app, tyPlayerService.class)));
		// It is cleared after each test, so no later test reaches a service from an earlier one.
		MainView.playService = playService;
	}

	@After
	public void stopServer() {
		MainView.playService = null;
		server.stop();
	}

	@Test
	public void onlineSongStreamsFromTheServerAndPlays() throws Exception {
		settings(true);
		// the host's part: the audio device knows the buffer files the player hands it
		for (int i = 0; i < 10; i++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConstants.cacheDir + "downloadingMediaFile" + i),
					new ShadowMediaPlayer.MediaInfo(40000, 0));
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// These extras are the ones the search panel's open Intent carries: parent "search", the
		// key and the server's search URL.
		Intent open = new Intent().putExtra("parentId", "search").putExtra("searchkey", "Blue River")
				.putExtra("searchurl", "http://" + server.host() + "/searchsongs2.aspx?k=Blue+River&t=1");
		OnlineSearchView results = new OnlineSearchView(activity, open, new Handler(Looper.getMainLooper()));
		waitFor(() -> results.audioList != null);
		AudioInfo song = results.audioList.get(0);

		// long press on the result, then "播放"
		results.listView.getOnItemLongClickListener().onItemLongClick(results.listView, null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> isPlaying());
		assertEquals(song.getData(), playService.getSongPath());
		assertEquals("Blue River", playService.getTitle());
		// Reads the service's private streaming player and the MediaPlayer inside it. This checks
		// that the device was handed the first buffer file, not the song's URL.
		Object streaming = ReflectionHelpers.getField(service, "mediaPlayer");
		MediaPlayer device = ReflectionHelpers.getField(streaming, "player");
		assertEquals(DataSource.toDataSource(AppConstants.cacheDir + "downloadingMediaFile0"), shadowOf(device).getDataSource());
		// the whole song arrived, and its complete copy is kept for the next play
		File copy = new File(AppConstants.musicDir + ErrorReportSender.toFileName("Blue River") + ".temp");
		waitFor(() -> copy.exists());
		// The kept copy must match the server's full length for media 101, so no part was lost.
		assertEquals(server.mediaLength("101"), copy.length());
		// the listen report of the start went to the statistics server
		waitFor(() -> !server.received("/Enhancedagent2.aspx").isEmpty());
		MusicServerStub.Received report = server.received("/Enhancedagent2.aspx").get(0);
		// The report form names the song id 101 and the title "Blue River".
		assertEquals(List.of("2", "101", "Blue River"), List.of(report.form.get("tp"), report.form.get("sid"), report.form.get("sn")));
		// the singer's picture and the lyric, fetched on play, show on the player page
		assertPlayerPageShows(activity, "Blue river flowing");
	}

	@Test
	public void songTheServerLacksIsReportedAndNotPlayed() throws Exception {
		// With lookups off, only the play report and the failure message are involved.
		settings(false);
		AudioInfo lost = new AudioInfo();
		lost.setUuid("999");
		lost.setTitle("Lost Song");
		lost.setArtist("Nobody");
		lost.setData("http://" + server.host() + "/media/999.mp3");
		// as the search page's "播放" does
		OnlineSearchView.sendAudioListEdit(301, lost, 11);
		OnlineSearchView.playOnline(lost);
		// Both the report and the failure broadcast are awaited, because they arrive
		// independently.
		waitFor(() -> !server.received("/Enhancedagent2.aspx").isEmpty() && lastMessage() != null);
		MusicServerStub.Received report = server.received("/Enhancedagent2.aspx").get(0);
		assertEquals(List.of("4", "999", "Lost Song"), List.of(report.form.get("tp"), report.form.get("sid"), report.form.get("sn")));
		// The failure reaches the app as the "msg" extra of the State 107 broadcast.
		assertEquals("获取数据失败，请重新播放！", lastMessage());
		assertFalse(isPlaying());
	}

	@Test
	public void singerPictureAndLyricAreFetchedAndShownForALocalSong() throws Exception {
		settings(true);
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, "train.mp3");
		try (FileOutputStream out = new FileOutputStream(song)) {
			// The file only needs to exist; its 180000 ms duration comes from the media info
			// registered below.
			out.write(new byte[] { 'I', 'D', '3' });
		}
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
		AudioInfo info = new AudioInfo();
		info.setData(song.getPath());
		info.setTitle("Night Train");
		info.setArtist("Ben Moss");
		new AudioDatabaseHelper(app).insertAudioInfo(info, 2);
		playService.loadAudioList(1, 2);
		playService.setCurrentAudioIndex(0);
		File picture = new File(AppConstants.picDir + "Ben Moss.png");
		// Deleting the picture first means the length check shows it was fetched during this play.
		picture.delete();
		playService.play();

		waitFor(() -> picDataBroadcast() != null);
		assertEquals(picture.getPath(), picDataBroadcast());
		assertTrue(picture.length() > 0);
		assertPlayerPageShows(Robolectric.buildActivity(Activity.class).setup().get(), "Night train rolling");
	}

	/** The player page, given the service's lyric and picture broadcast as MainView hands it on. */
	private void assertPlayerPageShows(Activity activity, String line) throws Exception {
		waitFor(() -> picDataBroadcast() != null);
		PlayerView player = new PlayerView(activity, new Intent(), new Handler(Looper.getMainLooper()));
		player.refreshPlayState(lyricPicBroadcast().getIntExtra("State", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(((BitmapDrawable) player.albumImage.getDrawable()).getBitmap());
		List<String> lines = new ArrayList<String>();
		for (Object sentence : player.lyricLines) {
			lines.add(((Sentence) sentence).getContent());
		}
		assertTrue(lines.toString(), lines.contains(line));
	}

	/** The lyric and picture look-ups, as the settings page's switches set them. */
	private void settings(boolean fetch) {
		SettingValueUtil.getInstance(app).setDownloadLyrics(fetch);
		SettingValueUtil.getInstance(app).setDownloadPictures(fetch);
	}

	/**
	 * The call is wrapped so that it can be used inside waitFor's lambda, which cannot throw
	 * checked exceptions. Any failure becomes an AssertionError.
	 */
	private boolean isPlaying() {
		try {
			return playService.isMediaPlaying();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Returns the "msg" of the latest TRACK_UPDATE with State 107, since later matches overwrite
	 * earlier ones. Returns null if there is none.
	 */
	private String lastMessage() {
		String message = null;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.jaltenix.player.TRACK_UPDATE".equals(intent.getAction()) && intent.getIntExtra("State", 0) == 107) {
				message = intent.getStringExtra("msg");
			}
		}
		return message;
	}

	private String picDataBroadcast() {
		Intent intent = lyricPicBroadcast();
		return intent == null ? null : intent.getStringExtra("picdata");
	}

	/**
	 * Returns the first TRACK_UPDATE broadcast carrying "picdata", or null while none has been
	 * sent.
	 */
	private Intent lyricPicBroadcast() {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.jaltenix.player.TRACK_UPDATE".equals(intent.getAction()) && intent.hasExtra("picdata")) {
				return intent;
			}
		}
		return null;
	}
}

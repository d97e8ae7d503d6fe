/*
 * Exercises the app's network features against the MusicServerStub that is started before each
 * test and stopped after it. These cover the download service from an added download to its row in
 * the library (completion, removal, pause and resume, and a download picked in the web search
 * dialog), the push message, the update check and the feedback post. Downloads and posts run on
 * their own threads, so the tests poll with OnlineMusicTest.waitFor rather than idling the looper
 * alone. The service's private downloadTasks map, read by reflection, exposes each download's
 * thread. A plain Activity supplies the context for pages, dialogs and database helpers.
 */
package com.jaltenix.player;

import static com.jaltenix.player.OnlineMusicTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.PushInfoEntity;
import com.jaltenix.service.DownloadServiceStub;
import com.jaltenix.service.IDownLoadService;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.IPlayerService;
import com.jaltenix.service.ScanAudioService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.util.CheckUpdateThread;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.DownloadThread;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;

/**
 * Downloads, the update check and feedback against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServicesTest {
	private MusicServerStub server;
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		server = Device.musicServer();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A bare Activity is enough for the pages, dialogs and database helpers built in these
		// tests.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		// The static is set per test, so it is cleared here to keep one test's service from
		// reaching the next.
		MainView.downloadService = null;
		server.stop();
	}

	@Test
	public void downloadCompletesWithProgressAndJoinsTheLibrary() throws Exception {
		new File(AppConstants.musicDir).mkdirs();
		IDownLoadService service = Robolectric.buildService(IDownLoadService.class).create().get();
		// The binder is wrapped through DownloadServiceStub.asInterface, so calls go through the
		// same interface the app uses. The result is stored in the static
		// MainView.downloadService, where the code under test looks it up.
		IPlayerService downloads = DownloadServiceStub.asInterface(service.onBind(new Intent()));
		MainView.downloadService = downloads;
		// The name is "title_artist". The saved row's title and artist are split from it at the
		// underscore, as the checks below show.
		String name = "Night Train_Ben Moss";
		// the song was played online before: the library has it under its title
		AudioInfo online = new AudioInfo();
		online.setTitle("Night Train");
		online.setData("http://" + server.host() + "/media/102.mp3");
		new AudioDatabaseHelper(activity).insertAudioInfo(online, 1);
		// the host's media info for the downloaded file (Robolectric's MediaPlayer decodes nothing)
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConstants.downloadDir + name + ".mp3"),
				new ShadowMediaPlayer.MediaInfo(1567, 0));
		downloads.addDownload(name, "http://" + server.host() + "/media/102.mp3", AppConstants.downloadDir, 0);
		assertEquals(List.of(name), new ArrayList<Object>(downloads.getDownloadList()));
		List<Integer> percents = new ArrayList<Integer>();
		AudioDatabaseHelper db = new AudioDatabaseHelper(activity);
		// Each poll samples the percent while the download is still listed. A RemoteException
		// becomes an AssertionError so it fails the test. The wait ends once playlist 4 holds the
		// finished song.
		waitFor(() -> {
			try {
				if (downloads.getDownloadList().contains(name)) {
					percents.add(downloads.getDownloadPercent(name));
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return !db.getAudiosInPlaylist(4).isEmpty();
		});
		AudioInfo saved = (AudioInfo) db.getAudiosInPlaylist(4).get(0);
		assertEquals("Night Train", saved.getTitle());
		assertEquals("Ben Moss", saved.getArtist());
		assertEquals(1567, saved.getDuration());
		File file = new File(saved.getData());
		// An equal length shows the whole file arrived, not just the part seen by the last
		// progress sample.
		assertEquals(server.mediaLength("102"), file.length());
		assertTrue(percents.size() > 0);
		assertTrue(downloads.getDownloadList().isEmpty());

		// 下载管理 lists it under 已完成下载, and 本地歌曲库 has it and plays it
		AudioListPanel page = new AudioListPanel(activity, new Intent(), new Handler(Looper.getMainLooper()));
		// Group 1 of the panel's adapter is the finished-downloads group, and the song is its
		// first child.
		assertEquals("Night Train", page.adapter.getChild(1, 0));
		tyPlayerService player = Robolectric.buildService(tyPlayerService.class).create().get();
		// A player service bound in-process, so the local page's play action has a service. It is
		// cleared at the end of the test.
		MainView.playService = IPlayService.Stub.asInterface(player.onBind(new Intent()));
		List<Intent> opened = new ArrayList<Intent>();
		// Records each Intent a page posts to open another page, instead of starting an activity.
		Handler host = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				opened.add((Intent) msg.obj);
			}
		};
		new AllPlaylistsPage(activity, host).playlistListView.performItemClick(null, 1, 0);
		// idle() delivers the posted message, so opened holds the local library page's intent.
		shadowOf(Looper.getMainLooper()).idle();
		AudioListPage local = new AudioListPage(activity, opened.get(0), host);
		// The page fills its adapter asynchronously, so the test waits for it before reading
		// audioList.
		waitFor(() -> local.adapter != null);
		assertEquals("Night Train", ((AudioInfo) local.audioList.get(0)).getTitle());
		local.normalListView.performItemClick(null, 1, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Playing from the local page uses the downloaded file, not the online URL inserted at the
		// start.
		assertEquals(file.getPath(), MainView.playService.getSongPath());
		MainView.playService = null;
	}

	@Test
	public void removedDownloadStops() throws Exception {
		new File(AppConstants.musicDir).mkdirs();
		IDownLoadService service = Robolectric.buildService(IDownLoadService.class).create().get();
		MainView.downloadService = DownloadServiceStub.asInterface(service.onBind(new Intent()));
		String name = "Paper Moon_Cara Day";
		File file = new File(AppConstants.downloadDir + name + ".mp3");
		// holdMedia stalls the transfer partway, so the download is still running when it is
		// removed.
		server.holdMedia();
		MainView.downloadService.addDownload(name, "http://" + server.host() + "/media/104.mp3", AppConstants.downloadDir, 0);
		// Taken right after addDownload, before the thread can finish and drop its map entry.
		Thread thread = (Thread) ((Map<?, ?>) ReflectionHelpers.getField(service, "downloadTasks")).get(name);
		waitFor(() -> file.length() > 0);

		// the download page: open the downloads group, long-press the download
		AudioListPanel page = new AudioListPanel(activity, new Intent(), new Handler(Looper.getMainLooper()));
		page.listView.expandGroup(0);
		// the group's own row is no download
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 0, 0);
		// Position 1 is the download's row inside the expanded group. Removing it empties the list
		// at once, even while the thread is still held.
		page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, null, 1, 1);
		assertTrue(MainView.downloadService.getDownloadList().isEmpty());
		// Released so the held thread can go on, notice the removal and end within the join's 10
		// s.
		server.releaseMedia();
		thread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(thread.isAlive());
		// Shorter than the full media: the thread stopped instead of completing, and nothing was
		// added to playlist 4.
		assertTrue(file.length() < server.mediaLength("104"));
		assertTrue(new AudioDatabaseHelper(activity).getAudiosInPlaylist(4).isEmpty());
	}

	@Test
	public void pausedDownloadResumesFromWhereItStoppedAndCompletes() throws Exception {
		new File(AppConstants.musicDir).mkdirs();
		IDownLoadService service = Robolectric.buildService(IDownLoadService.class).create().get();
		MainView.downloadService = DownloadServiceStub.asInterface(service.onBind(new Intent()));
		String name = "Summer Rain_Anna Lee";
		File file = new File(AppConstants.downloadDir + name + ".mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(240000, 0));
		// The panel is built before the download exists, so its button has to follow the state
		// changes below.
		AudioListPanel page = new AudioListPanel(activity, new Intent(), new Handler(Looper.getMainLooper()));
		server.holdMedia();
		MainView.downloadService.addDownload(name, "http://" + server.host() + "/media/103.mp3", AppConstants.downloadDir, 0);
		shadowOf(Looper.getMainLooper()).idle();
		page.listView.expandGroup(0);
		Map<?, ?> tasks = ReflectionHelpers.getField(service, "downloadTasks");
		Thread first = (Thread) tasks.get(name);
		// Waits for at least 16384 bytes on disk, so the pause comes in the middle of the
		// transfer.
		waitFor(() -> file.length() >= 16384);

		// the download page's button of the running download pauses it
		downloadButton(page).performClick();
		// Releasing the held transfer lets the first thread notice the pause and be replaced in
		// the map.
		server.releaseMedia();
		// A pause puts a new DownloadThread under the same name. Its start position is the file's
		// length when the pause took effect, as checked below.
		waitFor(() -> tasks.get(name) != first);
		long paused = file.length();
		assertTrue(paused < server.mediaLength("103"));
		assertEquals(paused, ((DownloadThread) tasks.get(name)).getStartPos());
		assertEquals(List.of(name), new ArrayList<Object>(MainView.downloadService.getDownloadList()));

		// the same button resumes it from there; paused again while the network stalls, and resumed
		// before the paused download could notice, it goes on once the network does
		server.holdMedia();
		downloadButton(page).performClick();
		// The resumed thread appends to the same file, so progress is measured from the paused
		// length.
		waitFor(() -> file.length() >= paused + 16384);
		DownloadThread second = (DownloadThread) tasks.get(name);
		downloadButton(page).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// This resume comes while the held transfer keeps the paused thread from noticing its
		// pause. The download must still complete once the server releases it.
		downloadButton(page).performClick();
		server.releaseMedia();
		AudioDatabaseHelper db = new AudioDatabaseHelper(activity);
		waitFor(() -> !db.getAudiosInPlaylist(4).isEmpty());
		// The full length after two resumes means no byte was written twice or skipped.
		assertEquals(server.mediaLength("103"), file.length());
		assertTrue(second.getStartPos() > paused);
		assertEquals("Summer Rain", ((AudioInfo) db.getAudiosInPlaylist(4).get(0)).getTitle());
	}

	/**
	 * Builds the first child's row again with no convertView on each call, so the button reflects
	 * the download's current state when clicked.
	 */
	private static View downloadButton(AudioListPanel page) {
		return page.adapter.getChildView(0, 0, false, null, page.listView).findViewById(R.id.but_downloading);
	}

	@Test
	public void webMusicSearchDownloadsTheChosenSong() throws Exception {
		new File(AppConstants.musicDir).mkdirs();
		IDownLoadService service = Robolectric.buildService(IDownLoadService.class).create().get();
		MainView.downloadService = DownloadServiceStub.asInterface(service.onBind(new Intent()));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppConstants.downloadDir + "Blue River_Anna Lee.mp3"),
				new ShadowMediaPlayer.MediaInfo(215000, 0));
		// the song menu's "下载": the dialog searches the web for "title singer"
		MusicSearchDialog search = new MusicSearchDialog(activity, "Blue River Anna Lee");
		// The dialog loads its search page into the WebView. browse() below plays the part of the
		// browser.
		search.show();
		WebView web = (WebView) search.dialog.findViewById(R.id.download_webview);
		String results = browse(web, "http://mp3.baidu.com/");
		// the user taps the first song of the results, then its download link
		String song = link(results, "http://music.baidu.com/");
		// Calling the client's shouldOverrideUrlLoading stands for the user's tap on that link.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, song);
		String songPage = browse(web, song);
		// Tapping the server's download link closes the dialog and starts the download, which
		// joins playlist 4 when done.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(songPage, "http://" + server.host()));
		assertFalse(search.dialog.isShowing());
		AudioDatabaseHelper db = new AudioDatabaseHelper(activity);
		waitFor(() -> !db.getAudiosInPlaylist(4).isEmpty());
		assertEquals("Blue River", ((AudioInfo) db.getAudiosInPlaylist(4).get(0)).getTitle());
		assertEquals("Anna Lee", ((AudioInfo) db.getAudiosInPlaylist(4).get(0)).getArtist());
	}

	/**
	 * The host's part, a browser for the dialog's WebView: fetches each page it is asked to load,
	 * tells its client the page finished, and hands the page's HTML to the "HTMLOUT" bridge as the
	 * client's script asks; until it has loaded a page starting with last. Returns that page.
	 */
	private String browse(WebView web, String last) throws Exception {
		String loaded = null;
		String html = null;
		// Loops until a loaded URL starts with last. Pages loaded on the way are fetched and
		// reported in the same way.
		while (loaded == null || !loaded.startsWith(last)) {
			// Copied into a new local on each pass so the lambda below can capture it.
			String previous = loaded;
			// javascript: URLs are the client's script calls, not pages, so only a new page URL
			// ends the wait.
			waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !shadowOf(web).getLastLoadedUrl().equals(previous)
					&& !shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
			loaded = shadowOf(web).getLastLoadedUrl();
			try (InputStream in = new URL(loaded).openStream()) {
				html = new String(in.readAllBytes(), "UTF-8");
			}
			shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
			// the client's javascript: URL runs in the page, which keeps its URL (the shadow would not)
			ReflectionHelpers.setField(shadowOf(web), "originalUrl", loaded);
			// The bridge object is only known as Object here, so showHTML is called by reflection.
			// The page is wrapped in <head> tags before it is passed.
			ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("HTMLOUT"), "showHTML",
					ReflectionHelpers.ClassParameter.from(String.class, "<head>" + html + "</head>"));
		}
		return html;
	}

	private static String link(String html, String start) {
		Matcher href = Pattern.compile("href=\"(" + Pattern.quote(start) + "[^\"]*)\"").matcher(html);
		assertTrue(href.find());
		return href.group(1);
	}

	@Test
	public void pushMessageShowsInTheTipDialog() throws Exception {
		// The connectivity broadcast sets off the push fetch, which stores the message in the
		// database on another thread.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AudioDatabaseHelper db = new AudioDatabaseHelper(activity);
		waitFor(() -> !db.getPushInfos().isEmpty());
		PushInfoEntity stored = (PushInfoEntity) db.getPushInfos().get(0);
		assertEquals("http://" + server.host() + "/p/1.html", stored.getUrl());
		// its notification opens NotiActivity, which lists the stored messages
		Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals(NotiActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// the next start of the main screen shows the stored message, when the setting HotSongKey is
		// off (the host offers the app's services)
		activity.getSharedPreferences("com.jaltenix.player_preferences", 0).edit().putBoolean("HotSongKey", false).commit();
		// Each service is built and its binder registered for bindService, so the new MainView
		// binds all three without the process starting them.
		for (Class<? extends Service> type : List.of(tyPlayerService.class, ScanAudioService.class, IDownLoadService.class)) {
			Intent intent = new Intent(activity, type);
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
					new ComponentName(activity, type), Robolectric.buildService(type, intent).create().get().onBind(intent));
		}
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog tip = null;
		// The tip is the shown dialog that has a dialog_content view. The last one found wins.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown.findViewById(R.id.dialog_content) != null) {
				tip = shown;
			}
		}
		assertTrue(tip.isShowing());
		// The tip shows the message's title and content on two lines.
		assertEquals("新歌上架\n本周新歌已经上架", ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
		main.finish();
	}

	@Test
	public void updateCheckOffersNewerVersion() throws Exception {
		AlertDialog dialog = checkForUpdate();
		assertEquals("新版本2.0:修正在线搜索", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void updateCheckSaysLatestWhenNoneIsNewer() throws Exception {
		// With only version 1 offered, nothing is newer, so the dialog says the app is up to date.
		server.offerVersion(1);
		AlertDialog dialog = checkForUpdate();
		assertEquals("当前已是最新版本！", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void feedbackPostsWhatTheUserTyped() throws Exception {
		DialogHelper.showFeedbackDialog(activity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.feedback_commentedit)).setText("搜索很好用");
		dialog.findViewById(R.id.feedback_submit).performClick();
		// The post runs on another thread, so the test waits for its toast.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户反馈信息提交成功，谢谢你的参与！", ShadowToast.getTextOfLatestToast());
		MusicServerStub.Received post = server.received("/postVote.aspx").get(0);
		assertEquals("搜索很好用", post.form.get("content"));
		// The test does not type the rate. 3.5 is what the dialog sends when the rating is left
		// untouched.
		assertEquals("3.5", post.form.get("rate"));
		assertEquals(activity.getPackageName(), post.form.get("pk"));

		// with the server gone, the post fails: the progress dialog closes and the user is told
		server.stop();
		// Resetting clears the first toast, so the wait below only ends on the failure's toast.
		ShadowToast.reset();
		DialogHelper.showFeedbackDialog(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.feedback_submit).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户反馈信息提交失败，请重新提交！", ShadowToast.getTextOfLatestToast());
		// The most recently shown dialog is the progress dialog, which must be closed after the
		// failure.
		assertFalse(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1).isShowing());
	}

	/**
	 * Runs the check on its own thread and waits up to 10 s for it to end. idle() then runs the
	 * posts that show the result dialog, which must be showing when returned.
	 */
	private AlertDialog checkForUpdate() throws Exception {
		CheckUpdateThread check = new CheckUpdateThread(activity);
		check.setUpdateNotify(true);
		check.start();
		check.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}

/*
 * Exercises the online pages against MusicServerStub inside a bare activity. Each page gets a
 * Handler that records a copy of every message it sends, standing in for MainView's handler.
 * Message 0 carries the Intent that opens the next page, and message 1 marks that a page's data
 * has loaded. The pages fetch on background threads, so tests poll with waitFor, which also drains
 * the main looper. The server's log of received requests lets tests count fetches and check posted
 * forms.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.CateItemInfo;
import com.jaltenix.player.entity.SearchEntry;
import com.jaltenix.stubs.MusicServerStub;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;

/**
 * The online pages against the stand-in server: categories, a category's paged song list, the
 * survey, and a search, as MainView joins them (its handler gets the pages' "open"/"loaded"
 * messages).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
	private MusicServerStub server;
	private Activity activity;
	private final List<Message> messages = new ArrayList<Message>();
	private final Handler host = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a Message once handleMessage returns, so a copy is kept instead
			// of the original.
			Message copy = new Message();
			copy.copyFrom(msg);
			messages.add(copy);
		}
	};

	@Before
	public void startServer() throws Exception {
		server = Device.musicServer();
		// With the cached category file gone, the page must fetch categories from the server. The
		// first test checks that it writes the file again.
		new File(AppConstants.categoryFilePath).delete();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void categoriesLoadAndShow() throws Exception {
		OnlineMusicView page = new OnlineMusicView(activity, host);
		waitFor(() -> message(1) != null);
		ListView list = (ListView) page.getView().findViewById(R.id.onlinelistView);
		// The first category is "热门歌曲"; the same click in the next test opens its song list.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("热门歌曲", ((CateItemInfo) list.getAdapter().getItem(0)).getName());
		// List rows exist as child views only after the list is attached and laid out, which
		// texts() needs.
		activity.setContentView(page.getView());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(list).contains("经典老歌"));
		assertTrue(new File(AppConstants.categoryFilePath).exists());
		// then the recommendations, scraped from the page the stand-in serves for ting.baidu.com
		waitFor(() -> page.list != null && page.list.size() == 7);
		assertEquals("Anna Lee", ((SearchEntry) page.list.get(0)).getSinger());
	}

	@Test
	public void categoryListPagesInWhenScrolled() throws Exception {
		OnlineMusicView categories = new OnlineMusicView(activity, host);
		waitFor(() -> message(1) != null);
		ListView cateList = (ListView) categories.getView().findViewById(R.id.onlinelistView);
		// Clicking a category posts message 0 with the Intent that MainView would use to open the
		// song list page.
		cateList.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = (Intent) message(0).obj;
		// Clearing the messages lets the next wait see the song list's own "loaded" message and
		// not the earlier one from the categories.
		messages.clear();

		OnlineSongListPage page = new OnlineSongListPage(activity, open, host);
		waitFor(() -> message(1) != null);
		assertEquals(3, page.songList.size());
		assertEquals("Blue River", ((AudioInfo) page.songList.get(0)).getTitle());

		activity.setContentView(page.getView());
		// Selecting the last row makes the list ask for the next page, which grows it from 3 to 5
		// songs.
		page.songListView.setSelection(page.songListView.getCount() - 1);
		waitFor(() -> page.songList.size() > 3);
		assertEquals(5, page.songList.size());
		assertEquals("River Song", ((AudioInfo) page.songList.get(4)).getTitle());
		assertTrue(((AudioInfo) page.songList.get(4)).getData().startsWith("http://" + server.host() + "/media/"));

		// past the last song the list asks once more, finds no page, and stops asking
		for (int i = 0; i < 5; i++) {
			page.songListView.setSelection(page.songListView.getCount() - 1);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Three requests in all: the first page, the second page, and one that found no more. The
		// extra scrolls add no request after that.
		assertEquals(3, server.received("/songlist.aspx").size());
		assertEquals(5, page.songList.size());
	}

	@Test
	public void surveyOpensFromTheOnlinePageAndItsAnswerIsPosted() throws Exception {
		// Deleting the template makes the wait below prove that the page downloads it again.
		File template = new File(AppConstants.cacheDir + "template.html");
		template.delete();
		OnlineMusicView page = new OnlineMusicView(activity, host);
		waitFor(template::exists);
		page.getView().findViewById(R.id.command).performClick();
		Dialog survey = ShadowDialog.getLatestDialog();
		assertTrue(survey.isShowing());
		WebView web = (WebView) survey.findViewById(R.id.download_webview);

		// the host's part, a browser: the user picks the second choice and submits; the page posts
		// its form and tells the app
		String html = new String(Files.readAllBytes(Paths.get(new URI(shadowOf(web).getLastLoadedUrl()))), "UTF-8");
		Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(html);
		assertTrue(action.find());
		StringBuilder form = new StringBuilder();
		List<String> choices = new ArrayList<String>();
		// The pattern only matches inputs whose attributes come in the order type, name, value.
		Matcher input = Pattern.compile("type=\"(hidden|radio)\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
		while (input.find()) {
			if (input.group(1).equals("radio")) {
				choices.add(input.group(3));
			} else {
				form.append(input.group(2)).append('=').append(URLEncoder.encode(input.group(3), "UTF-8")).append('&');
			}
		}
		HttpURLConnection post = (HttpURLConnection) new URL(action.group(1)).openConnection();
		post.setDoOutput(true);
		// The form string already ends in '&', so the answer field is appended directly.
		post.getOutputStream().write((form + "answer=" + URLEncoder.encode(choices.get(1), "UTF-8")).getBytes("UTF-8"));
		assertEquals(200, post.getResponseCode());
		// Calls the page script's "myagent" bridge, which makes the app show its "submitted"
		// dialog.
		ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("myagent"), "fillupDialog");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("问卷提交完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		MusicServerStub.Received answer = server.received("/postVote.aspx").get(0);
		// The server's parsed form must hold the survey id, the chosen answer and the app's
		// package name.
		assertEquals(List.of("3", "工作时", activity.getPackageName()),
				List.of(answer.form.get("vid"), answer.form.get("answer"), answer.form.get("pk")));
	}

	@Test
	public void searchShowsMatchingSongs() throws Exception {
		SearchPanel panel = new SearchPanel(activity, new Intent(), host);
		panel.etSearch.setText("river");
		// A non-empty search posts message 0, whose Intent opens the results page.
		panel.getView().findViewById(R.id.search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = (Intent) message(0).obj;
		messages.clear();

		OnlineSearchView results = new OnlineSearchView(activity, open, host);
		waitFor(() -> message(1) != null);
		List<String> titles = new ArrayList<String>();
		for (AudioInfo audio : results.audioList) {
			titles.add(audio.getTitle());
		}
		// The titles come back in the order the server lists them.
		assertEquals(List.of("Blue River", "Summer Rain", "River Song"), titles);
		activity.setContentView(results.getView());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(results.listView).contains("River Song"));
	}

	@Test
	public void emptySearchAsksForText() {
		SearchPanel panel = new SearchPanel(activity, new Intent(), host);
		panel.etSearch.setText("");
		panel.getView().findViewById(R.id.search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.addtextforsearch), ShadowToast.getTextOfLatestToast());
		// An empty search only shows the toast and never posts an open message.
		assertEquals(null, message(0));
	}

	/**
	 * Returns the first recorded message with this what, or null if none has arrived.
	 */
	private Message message(int what) {
		for (Message m : messages) {
			if (m.what == what) {
				return m;
			}
		}
		return null;
	}

	/**
	 * Polls for up to 200 × 25 ms = 5 s of real time, idling the main looper on each pass so that
	 * results posted by background threads are delivered. If the condition still fails, the
	 * assertion reports "timed out". OnlinePlayTest reuses it through a static import.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * Collects, depth first, the text of every TextView under view, one line per view.
	 */
	private static String texts(android.view.View view) {
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				all.append(texts(group.getChildAt(i)));
			}
		}
		assertNotNull(all);
		return all.toString();
	}
}

/*
 * Runs Splash through its start chain with a real play service bound and the SD card mounted, and
 * checks which step it stops at. A first run on Wi-Fi shows the disclaimer and goes on to MainView
 * only after OK, while a later run with no network shows a network prompt and goes no further.
 * Looper time is advanced by hand, so the delayed start either happens or provably does not.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.jaltenix.Device;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.stubs.MusicServerStub;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Splash's start chain: SD card, disclaimer on the first run, network, then MainView. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MusicServerStub server;

	@Before
	public void offerPlayService() throws Exception {
		// the app's servers are the stand-in (the update check, the hot singers)
		server = Device.musicServer();
		// Mounted so the SD card check at the start of the chain passes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(app, tyPlayerService.class);
		tyPlayerService service = Robolectric.buildService(tyPlayerService.class, intent).create().get();
		// bindService for this intent gets the created service's binder, so Splash binds a running
		// tyPlayerService.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, tyPlayerService.class), service.onBind(intent));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void firstRunShowsTheDisclaimerThenMainViewAfterOk() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// getTypeName reads this field, so the active network reports itself as WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(disclaimer.isShowing());
		assertEquals(app.getString(R.string.headText), shadowOf(disclaimer).getTitle().toString());
		// Nothing is started while the disclaimer is open.
		assertNull(shadowOf(splash).getNextStartedActivity());

		disclaimer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		// Four seconds of looper time cover the delay before MainView starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainView.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterRunWithoutNetworkPromptsForTheNetwork() {
		// A stored start time and first=1 mark a run after the first one, so no disclaimer comes
		// and the network check is reached directly.
		app.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE).edit()
				.putLong("starttime", System.currentTimeMillis()).putInt("first", 1).commit();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("网络状态异常!", shadowOf(prompt).getTitle().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Even after the same four seconds nothing is started: the prompt holds the chain.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

package com.jaltenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltenix.stubs.MediaProviderStub;
import com.jaltenix.stubs.MusicServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity the manifest
 * names, and does the host's part only (starts the activities and services the app's intents name,
 * hands service binders to bindService, answers MediaStore with stubs/MediaProviderStub, runs the
 * main looper, taps the start screen's dialog OK as a user would). Prints the top screen's texts and writes
 * target/screen.png. Run: README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		// the device: an SD card, holding the songs of -Dmusic=DIR when given
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		copySongs(System.getProperty("music"), new File(Environment.getExternalStorageDirectory(), "music"));
		// and a Wi-Fi connection
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		MediaProviderStub.register();
		// the music server: its stand-in on this machine, and the app's host settings pointed at it
		MusicServerStub server = new MusicServerStub();
		AppConstants.serverHost = server.host();
		AppConstants.ydServerHost = server.host();
		server.actAsProxy();
		offerServices();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity top = launch(launch), first = top;
		for (int step = 0, quiet = 0; step < 30 && quiet < 4 && top != null; step++) {
			idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				Activity started = launch(next);
				top = started != null ? started : top;
				quiet = 0;
			} else if (top == first && tapShownDialog()) {
				quiet = 0;
			} else {
				quiet++;
			}
		}
		idle();
		report(top);
	}

	/** The host's part of bindService: each service of the manifest, created, bound by its component. */
	private void offerServices() throws Exception {
		ServiceInfo[] services = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
			ComponentName name = new ComponentName(app.getPackageName(), info.name);
			Class<? extends Service> cls = load(info.name, Service.class);
			if (cls == null) {
				continue;
			}
			Intent intent = new Intent().setComponent(name);
			try {
				Service service = Robolectric.buildService(cls, intent).create().get();
				IBinder binder = service.onBind(intent);
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
			} catch (RuntimeException e) {
				System.out.println("service " + info.name + " did not start: " + e);
			}
		}
	}

	private static void copySongs(String from, File to) throws Exception {
		File[] songs = from == null ? null : new File(from).listFiles();
		for (File song : songs == null ? new File[0] : songs) {
			to.mkdirs();
			Files.copy(song.toPath(), new File(to, song.getName()).toPath());
		}
	}

	private Activity launch(Intent intent) {
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> cls = load(intent.getComponent().getClassName(), Activity.class);
		if (cls == null) {
			return null;
		}
		System.out.println("== " + cls.getSimpleName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private boolean tapShownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
				View ok = ((AlertDialog) dialog).getButton(which);
				if (ok != null && ok.getVisibility() == View.VISIBLE) {
					System.out.println("tap: " + ((TextView) ok).getText());
					ok.performClick();
					return true;
				}
			}
		}
		return false;
	}

	private void report(Activity top) throws Exception {
		if (top == null) {
			System.out.println("no screen: the launcher activity is not in the build yet");
			return;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: top.getWindow().getDecorView();
		System.out.println("== top screen: " + top.getClass().getSimpleName());
		printTexts(root);
		View screen = top.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen.png");
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static <T> Class<? extends T> load(String name, Class<T> type) {
		try {
			return Class.forName(name).asSubclass(type);
		} catch (ClassNotFoundException | NoClassDefFoundError e) {
			System.out.println(name + " is not in the build yet");
			return null;
		}
	}
}

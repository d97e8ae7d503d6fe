/*
 * Single Robolectric test that drives the app from its launcher activity until the screen settles.
 * Each step idles the Device, then follows a newly started activity or taps a dialog on the first
 * screen. The loop stops after 30 steps, after 4 quiet steps in a row, or when no activity
 * launched. It then reports the top screen's texts and a 480 by 800 rendering.
 */
package com.jaltenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltenix.stubs.MusicServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * The app's start under Robolectric, its host here: on the phone of Device (which does the host's
 * part: the activities and services the app's intents name, the SD card, Wi-Fi, media provider and
 * home screen), launches the launcher activity the manifest names, runs the main looper, taps the
 * start screen's dialog OK as a user would. Prints the top screen's texts and writes target/screen.png.
 * Run: README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void start() throws Exception {
		// the phone, with the songs of -Dmusic=DIR on its SD card when given
		Device device = new Device();
		// Without -Dmusic nothing is copied and the SD card's music folder is never created.
		copySongs(System.getProperty("music"), new File(Environment.getExternalStorageDirectory(), "music"));
		// the music server: its stand-in on this machine, and the app's host settings pointed at it
		MusicServerStub server = Device.musicServer();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity top = device.launch(launch), first = top;
		// quiet counts consecutive steps in which nothing happened, and a new activity or a tapped
		// dialog resets it. For example, launch, then four idle steps, ends the loop with quiet at
		// 4.
		for (int step = 0, quiet = 0; step < 30 && quiet < 4 && top != null; step++) {
			device.idle();
			Activity started = device.launchStarted();
			if (started != null) {
				top = started;
				quiet = 0;
			} else if (top == first && tapShownDialog()) {
				quiet = 0;
			} else {
				quiet++;
			}
		}
		// One last idle lets the final tap or launch settle before the report.
		device.idle();
		report(top);
	}

	private static void copySongs(String from, File to) throws Exception {
		File[] songs = from == null ? null : new File(from).listFiles();
		// A missing or unreadable folder gives a null listing, treated as no songs. Files.copy
		// throws if the target file already exists.
		for (File song : songs == null ? new File[0] : songs) {
			to.mkdirs();
			Files.copy(song.toPath(), new File(to, song.getName()).toPath());
		}
	}

	private boolean tapShownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			// The positive button is preferred; the neutral one is tried only when no visible
			// positive button exists.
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
		// A showing dialog's texts are printed instead of the activity's, while the picture is
		// always of the activity window.
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: top.getWindow().getDecorView();
		System.out.println("== top screen: " + top.getClass().getSimpleName());
		printTexts(root);
		View screen = top.getWindow().getDecorView();
		// Measuring and laying out at exactly 480 by 800 fixes the picture's size to match the
		// bitmap below.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, since FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/screen.png");
	}

	private static void printTexts(View view) {
		// Views that are invisible or gone are skipped together with their whole subtree.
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
}

package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;

import com.jaltenix.Device;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.stubs.MusicServerStub;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.HeadSetControlReceiver;
import com.jaltenix.util.NotificationBuilder;
import com.jaltenix.util.SettingValueUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.MenuItem;

/**
 * The settings screen opened from the player page's menu, with two songs of the library playing,
 * and what each group of settings drives: calls, the headset, the sleep timer and the shake.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainView> controller;
	private MainView mainView;
	private IPlayService playService;
	private Setting setting;
	private MusicServerStub server;
	private Device device;

	@Before
	public void playAndOpenTheSettings() throws Exception {
		server = Device.musicServer();
		device = new Device();
		// a fresh process: no binder, sensor listener or dialog kept statically
		ReflectionHelpers.setStaticField(ErrorInfoView.class, "viewCache", null);
		ReflectionHelpers.setStaticField(LoadingView.class, "viewCache", null);
		ReflectionHelpers.setStaticField(HeadSetControlReceiver.class, "playService", null);
		ReflectionHelpers.setStaticField(NotificationBuilder.class, "current", null);
		for (String name : new String[] { "timePickerView", "timePicker", "sleepDialog" }) {
			ReflectionHelpers.setStaticField(DialogHelper.class, name, null);
		}
		app.getSharedPreferences("com.jaltenix.player_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("DownloadLyrics", false).putBoolean("DownloadPictures", false).commit();
		// the in-memory copy lives as long as the process: the same switches, off there too
		SettingValueUtil.getInstance(app).setDownloadLyrics(false);
		SettingValueUtil.getInstance(app).setDownloadPictures(false);
		addSong("one");
		addSong("two");
		controller = Robolectric.buildActivity(MainView.class).setup();
		mainView = controller.get();
		device.idle();
		playService = MainView.getPlayService();
		playService.loadAudioList(1, 2);
		playService.setCurrentAudioIndex(0);
		playService.setPlayMode(3);
		playService.play();
		idle();
		mainView.playerControlViewer.handleCommand(MenuItem.MenuSetting.ordinal());
		Intent opened = shadowOf(mainView).getNextStartedActivity();
		setting = Robolectric.buildActivity(Setting.class, opened).setup().get();
	}

	@After
	public void backToTheDefaults() {
		server.stop();
		device.shutDown();
		// the in-memory copy outlives the test (it lives as long as the process): setting.xml's defaults
		SettingValueUtil settings = SettingValueUtil.getInstance(app);
		settings.setAllowGPRS(true);
		settings.setSettingLamp(true);
		settings.setSongSensor(false);
		settings.setCallAction("1");
		settings.setAllowRemoteControl(true);
		settings.setHeadphonesPause(true);
		settings.setSleepMode("1");
		settings.setSetFontSize("2");
		settings.setColorLyrics("1");
	}

	@Test
	public void callActionPausesOrTurnsDownForACall() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		choose("CallAction", 1); // turn the volume down
		assertEquals("2", SettingValueUtil.getInstance(app).getCallAction());
		call(TelephonyManager.CALL_STATE_RINGING);
		call(TelephonyManager.CALL_STATE_RINGING); // rung again in the same call
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(100, playService.getAudioState());
		call(TelephonyManager.CALL_STATE_IDLE); // the volume before the ringing comes back
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0); // muted: 0 comes back too
		call(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		call(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		choose("CallAction", 0); // pause, and resume after the call
		assertEquals("1", SettingValueUtil.getInstance(app).getCallAction());
		call(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(101, playService.getAudioState());
		assertFalse(playService.isMediaPlaying());
		call(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(100, playService.getAudioState());
		assertTrue(playService.isMediaPlaying());
	}

	@Test
	public void headsetSettingsDecideWhetherUnplugPauses() throws Exception {
		headset(1); // plugged in: the receiver binds the service
		tap("HeadphonesPause");
		assertFalse(SettingValueUtil.getInstance(app).isHeadphonesPause());
		headset(0);
		assertEquals(100, playService.getAudioState());

		tap("HeadphonesPause");
		tap("AllowRemoteControl");
		assertFalse(SettingValueUtil.getInstance(app).isAllowRemoteControl());
		headset(0);
		assertEquals(100, playService.getAudioState());

		tap("AllowRemoteControl");
		assertTrue(SettingValueUtil.getInstance(app).isHeadphonesPause());
		headset(0);
		assertEquals(101, playService.getAudioState());
		assertFalse(playService.isMediaPlaying());
	}

	@Test
	public void sleepTimerStopsThePlaybackOrClosesTheApp() throws Exception {
		choose("SleepMode", 1); // stop the playback only
		assertEquals("2", SettingValueUtil.getInstance(app).getSleepMode());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		setSleepTimer(AlertDialog.BUTTON_NEUTRAL); // 取消设置 cancels no timer yet
		setSleepTimer(AlertDialog.BUTTON_POSITIVE); // the picker's 0:30
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		long left = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
		assertTrue(left > 29 * 60 * 1000 && left <= 30 * 60 * 1000);
		alarms.fireAlarm(alarm);
		idle();
		assertEquals(102, playService.getAudioState());
		assertFalse(playService.isMediaPlaying());

		setSleepTimer(AlertDialog.BUTTON_POSITIVE);
		setSleepTimer(AlertDialog.BUTTON_NEUTRAL);
		assertNull(alarms.peekNextScheduledAlarm());

		// the system rebuilds the main screen while the service keeps the process: the timer's
		// dialog opens on the new screen, not on the destroyed one
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainView.class).setup();
		mainView = controller.get();
		device.idle();
		setSleepTimer(AlertDialog.BUTTON_NEGATIVE);
		assertSame(mainView, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tm).getContext());

		// "1" closes the app: MainView, which would end the process, is left out here
		choose("SleepMode", 0);
		mainView.unregisterReceiver(ReflectionHelpers.getField(mainView, "trackReceiver"));
		app.sendBroadcast(new Intent("com.action.sleep"));
		idle();
		Intent close = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.jaltenix.player.TRACK_UPDATE", close.getAction());
		assertEquals(1, close.getIntExtra("Close", 0));
	}

	@Test
	public void shakeSettingSkipsToTheNextSongAboveItsThreshold() throws Exception {
		tap("SongSensor");
		assertTrue(SettingValueUtil.getInstance(app).isSongSensor());
		assertTrue(setting.findPreference("Sensitivity").isEnabled());
		tap("SongSensor");
		tap("SongSensor"); // on again: still one listener, so one shake skips one song
		Thread.sleep(850); // the listener takes no shake in its first 800 ms (wall clock)
		shake(14); // below the middle sensitivity's 15
		assertEquals(0, playService.getAudioIndex());
		shake(16);
		assertEquals(1, playService.getAudioIndex());
		assertTrue(playService.isMediaPlaying());

		tap("SongSensor");
		assertFalse(setting.findPreference("Sensitivity").isEnabled());
		Thread.sleep(850);
		shake(16);
		assertEquals(1, playService.getAudioIndex());
	}

	@Test
	public void screenAndLyricSettingsReachThePlayer() throws Exception {
		PowerManager.WakeLock lamp = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lamp.isHeld()); // kept lit while MainView is in front
		tap("SettingLamp");
		assertFalse(SettingValueUtil.getInstance(app).isSettingLamp());
		controller.pause().resume();
		assertFalse(lamp.isHeld());
		assertEquals(lamp, ShadowPowerManager.getLatestWakeLock());

		choose("SetFontSize", 0); // large
		choose("ColorLyrics", 1); // grey
		assertEquals("1", SettingValueUtil.getInstance(app).getFontSize());
		assertEquals("2", SettingValueUtil.getInstance(app).getColorLyrics());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the lyric page's next redraw
		float density = mainView.getResources().getDisplayMetrics().density;
		assertEquals((int) (20 * density), (int) ReflectionHelpers.getField(mainView.lyricViewer.lyricView, "fontSize"));
		assertEquals(Color.GRAY, (int) ReflectionHelpers.getField(mainView.lyricViewer.lyricView, "textColor"));
	}

	@Test
	public void mobileDataSettingAndTheWirelessSettingsEntry() {
		tap("Algprs");
		assertFalse(SettingValueUtil.getInstance(app).isAllowGPRS());
		tap("Algprs");
		assertTrue(SettingValueUtil.getInstance(app).isAllowGPRS());
		tap("WirelessNetwork");
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(setting).getNextStartedActivity().getAction());
	}

	/** As the user taps the preference of this key in the list. */
	private void tap(String key) {
		PreferenceScreen screen = setting.getPreferenceScreen();
		ListAdapter items = screen.getRootAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (key.equals(((Preference) items.getItem(i)).getKey())) {
				screen.onItemClick(setting.getListView(), null, i, i);
			}
		}
		idle();
	}

	/** Taps a list preference and picks the entry at this index in its dialog. */
	private void choose(String key, int entry) {
		tap(key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		idle();
	}

	/** The menu's 睡眠模式, then one of its dialog's buttons. */
	private void setSleepTimer(int button) {
		mainView.playerControlViewer.handleCommand(MenuItem.MenuSleepMode.ordinal());
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** The host's part of a call: the phone's state, then its broadcast. */
	private void call(int state) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		idle();
	}

	private void headset(int state) {
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
		idle();
	}

	private void shake(float x) {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, 0, 9.8f })
				.build());
		idle();
	}

	private void addSong(String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "music");
		dir.mkdirs();
		File song = new File(dir, name + ".mp3");
		LibraryScanTest.writeSong(song, name, "artist", "album");
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".lrc"))) {
			out.write("[00:00.50]a line of the song\n".getBytes("UTF-8"));
		}
		AudioInfo info = new AudioInfo();
		info.setData(song.getPath());
		info.setTitle(name);
		new unnamed.AudioDatabaseHelper(app).insertAudioInfo(info, 2);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

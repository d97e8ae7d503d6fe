/*
 * Test fixture that sets up the Robolectric environment as a phone in its constructor, then acts
 * for the OS on the intents the app issues. Fields track the launched activity controllers and one
 * controller per started service component. idle() must be called repeatedly: it pumps the main
 * looper, tears down finished activities and applies service starts and stops. shutDown() ends
 * started services and turns real binding off again.
 */
package com.jaltenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import com.jaltenix.stubs.MediaProviderStub;
import com.jaltenix.stubs.MusicServerStub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConstants;

/**
 * The phone under Robolectric, the host's part only, shared by the start and the tests: an SD card
 * mounted at .../mnt/sdcard as phones of the app's target SDK had it, a Wi-Fi connection (this
 * machine's loopback address, so a computer here reaches the phone), the media provider's stand-in,
 * a media player that reads a file's play time from its MPEG frames, an accelerometer, a home screen,
 * and the OS's part for components: a service has one instance, created when the app binds it
 * (Robolectric's real bound services) or starts it, and destroyed when the app stops it; the activities
 * the app starts are launched, and those that finish are destroyed.
 */
public final class Device {
	/** The launcher a phone always has. */
	public static class Home extends Activity {
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Controllers of the activities launched here, kept so idle can tear down those that finish.
	 */
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	/**
	 * One controller per component for services that were started but not bound, so repeated
	 * starts reuse the same instance.
	 */
	private final Map<ComponentName, ServiceController<? extends Service>> started = new HashMap<>();

	public Device() throws Exception {
		// A fresh temp directory for each Device, so files from earlier runs never reach a test.
		File sdcard = new File(RuntimeEnvironment.getTempDirectory().create("phone").toFile(), "mnt/sdcard");
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set directly on the field, since newInstance takes only the numeric
		// type.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		MediaProviderStub.register();
		// the phone's media player reads a file's play time from the file itself
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			// The data source's dataSource field holds the path that was set on the player.
			File file = new File((String) ReflectionHelpers.getField(source, "dataSource"));
			// Play time is readMp3's return value cast to int; a path that is not a file yields
			// null, giving no media info for that source.
			return file.isFile() ? new ShadowMediaPlayer.MediaInfo((int) MediaProviderStub.readMp3(file, new String[3]), 0) : null;
		});
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		installHome();
		// Makes bindService create real service instances; shutDown clears the property again.
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/** The home screen: an activity that resolves for CATEGORY_HOME. */
	private static void installHome() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName home = new ComponentName(app.getPackageName(), Home.class.getName());
		// addActivityIfNotPresent keeps repeated Device constructions from registering the
		// launcher twice.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
	}

	/** The music server's stand-in on this machine, with the app's host settings pointed at it. */
	public static MusicServerStub musicServer() throws IOException {
		MusicServerStub server = new MusicServerStub();
		// Both host settings are pointed at the stub, so this must run before the app reads them
		// for every request to reach this machine.
		AppConstants.serverHost = server.host();
		AppConstants.ydServerHost = server.host();
		server.actAsProxy();
		return server;
	}

	/** Launches the activity intent names (resumed, as on top of the screen); null if it is not in the build. */
	public Activity launch(Intent intent) {
		// A null intent, or one without an explicit component, is ignored, which lets
		// launchStarted pass an empty result straight in.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> cls = load(intent.getComponent().getClassName(), Activity.class);
		if (cls == null) {
			return null;
		}
		System.out.println("== " + cls.getSimpleName());
		// setup() drives create, start, postCreate, resume and visible, leaving the activity in
		// the foreground.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		activities.add(controller);
		return controller.get();
	}

	/** Launches the activity the app started last, if any. */
	public Activity launchStarted() {
		// Each call consumes one recorded start, so repeated calls walk the recorded starts until
		// null.
		return launch(shadowOf(app).getNextStartedActivity());
	}

	/** Runs the main looper for a while and does the OS's part for what the app asked meanwhile. */
	public void idle() {
		// Two seconds of virtual time let delayed posts run before the checks below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Iterates over a copy because finished controllers are removed from the list inside the
		// loop.
		for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
			if (controller.get().isFinishing()) {
				activities.remove(controller);
				// Pause, stop and destroy are driven in the order the OS would deliver them to a
				// finishing activity.
				controller.pause().stop().destroy();
			}
		}
		// Robolectric lists a bind's intent as started too; a component has one instance, the bound one if any
		Object services = ReflectionHelpers.getField(shadowOf(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
		Map<?, ?> bound = ReflectionHelpers.getField(services, "records");
		// Drains every service start recorded since the last idle.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			ComponentName name = intent.getComponent();
			Class<? extends Service> cls = name == null ? null : load(name.getClassName(), Service.class);
			Object record = name == null ? null : bound.get(name);
			if (record != null) {
				Map<?, ?> binds = ReflectionHelpers.getField(record, "binders");
				// An intent equal under FilterComparison to a binding intent is the bind itself,
				// so only other intents reach the bound instance's onStartCommand.
				if (!binds.containsKey(new Intent.FilterComparison(intent))) {
					((Service) ReflectionHelpers.getField(record, "service")).onStartCommand(intent, 0, 1);
				}
			} else if (cls != null) {
				// The first start creates the service; later starts of the same component deliver
				// only onStartCommand to that instance.
				if (!started.containsKey(name)) {
					started.put(name, Robolectric.buildService(cls, intent).create());
				}
				started.get(name).withIntent(intent).startCommand(0, 1);
			}
		}
		for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null;) {
			// Stopping a component that was not started here, or was only bound, finds no
			// controller and is ignored.
			ServiceController<? extends Service> service = started.remove(intent.getComponent());
			if (service != null) {
				service.destroy();
			}
		}
		// A final idle runs whatever the new lifecycle callbacks posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The phone is switched off: its services end, and bindService is Robolectric's own again. */
	public void shutDown() {
		// Only services started here are destroyed; real bound ones are left to Robolectric.
		for (ServiceController<? extends Service> service : started.values()) {
			service.destroy();
		}
		started.clear();
		System.clearProperty("robolectric.bindRealServices");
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

/*
 * Static logging hooks for activity lifecycle steps and named events, each line tagged with the
 * simple class name of the activity or context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jaltenix.util.LogUtil;

/**
 * Lifecycle and event hooks of the screens: each call is written to the log, tagged with the
 * activity's class name.
 */
public final class AppLifecycle {
	private static final String TAG = "AppLifecycle";
	private static Context appContext;

	public static void init(Context context) {
		// The application context is kept rather than the one passed in, so holding it in a static
		// field cannot keep an activity alive.
		appContext = context.getApplicationContext();
		LogUtil.debug(TAG, "init " + appContext.getPackageName());
	}

	public static void onActivityCreated(Activity activity) {
		LogUtil.debug(TAG, "created " + activity.getClass().getSimpleName());
	}

	public static void onActivityResumed(Activity activity) {
		LogUtil.debug(TAG, "resumed " + activity.getClass().getSimpleName());
	}

	public static void onActivityPaused(Activity activity) {
		LogUtil.debug(TAG, "paused " + activity.getClass().getSimpleName());
	}

	public static void logEvent(Context context, String event) {
		// For example, event "play" from an activity class named MainActivity logs "event play
		// from MainActivity".
		LogUtil.debug(TAG, "event " + event + " from " + context.getClass().getSimpleName());
	}
}

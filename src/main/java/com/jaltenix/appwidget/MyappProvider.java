/*
 * Drives a home-screen music widget from broadcasts. It binds to tyPlayerService and keeps the
 * IPlayService proxy and one shared RemoteViews in static fields. onUpdate attaches PendingIntents
 * that send play, previous and next broadcasts, and those broadcasts come back into onReceive.
 * onReceive calls the service, swaps the play/pause icon and its click target, then loads the
 * cover image when a service is bound and pushes the views. playService stays null until
 * PlayServiceConnection fills it, and returns to null on disconnect.
 */
package com.jaltenix.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.jaltenix.player.MainView;
import com.jaltenix.player.R;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.tyPlayerService;

import java.io.File;

public class MyappProvider extends AppWidgetProvider {
	/*** 音乐播放服务端口 */
	static IPlayService playService = null;
	private static ServiceConnection serviceConnection = null;
	private static boolean initialized = false;
	/**
	 * These fields are shared by every call and by PlayServiceConnection. All edits accumulate on
	 * the same RemoteViews, and each updateAppWidget pushes that whole accumulated state to every
	 * instance of this provider.
	 */
	static AppWidgetManager appWidgetManager;
	static RemoteViews remoteViews;
	static ComponentName componentName;

	/**
	 * Binding goes through the application context because a receiver's own context may not bind
	 * to services. Each call creates a new PlayServiceConnection, so repeated calls create
	 * repeated bindings.
	 */
	private void bindPlayService(Context context) {
		serviceConnection = new PlayServiceConnection(this);
		Intent intent = new Intent(context, tyPlayerService.class);
			
		boolean bbind = context.getApplicationContext().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		if (bbind) {
			intent = new Intent("com.jaltenix.appwidget.appwidget.action");
		}
			
			
		try {
			appWidgetManager = AppWidgetManager.getInstance(context);
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		// Builds a fresh layout; onUpdate sets the click targets on it again and pushes it.
		componentName = new ComponentName(context, MyappProvider.class);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.applayout);

		onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(componentName));
	}

	private static void showPlayButton(Context context) {
		remoteViews.setImageViewResource(R.id.img_app_playandpause,
				R.drawable.app_play);
		// 开始播放
		Intent playintent = new Intent("com.jaltenix.appwidget.appwidget.play");
		// Request code 0 is shared with the other PendingIntents here, but their differing actions
		// keep them distinct, because PendingIntent matching compares actions.
		PendingIntent openPlayIntent = PendingIntent.getBroadcast(context, 0,
				playintent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_playandpause,
				openPlayIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
	}

	private static void showPauseButton(Context context) {
		// 设置停止按键
		remoteViews.setImageViewResource(R.id.img_app_playandpause,
				R.drawable.app_stop);
		// 停止播放
		Intent pauseintent = new Intent("com.jaltenix.appwidget.appwidget.pause");
		PendingIntent openPauseIntent = PendingIntent.getBroadcast(context, 0,
				pauseintent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_playandpause,
				openPauseIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		bindPlayService(context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// While no proxy is held, every broadcast starts another bind, and that bind also reruns
		// onUpdate before the action below is handled.
		if (playService == null) {
			bindPlayService(context);
		}
		if (appWidgetManager == null) {
			try {
				appWidgetManager = AppWidgetManager.getInstance(context);
			} catch (Exception e1) {

				e1.printStackTrace();
			}

		}

		// Reset shows the play icon but then points the button at MainView instead of the play
		// broadcast. The head image set last is only pushed by the update at the end of this
		// method.
		if (intent.getAction().equals("com.jaltenix.appwidget.reset")) {
			// 初始化播放暂停按钮操作
			try {
				showPlayButton(context);
			} catch (Exception e) {

				e.printStackTrace();
			}

			// 启动MainView
			Intent mainViewIntent = new Intent(context, MainView.class);
			PendingIntent openMainViewIntent = PendingIntent.getActivity(
					context, 0, mainViewIntent, 0);
			remoteViews.setOnClickPendingIntent(R.id.img_app_playandpause,
					openMainViewIntent);
			try {
				appWidgetManager.updateAppWidget(componentName, remoteViews);
			} catch (Exception e) {

				e.printStackTrace();
			}

			remoteViews.setImageViewResource(R.id.img_app_head,
					R.drawable.app_head);

		}
		// 系统自动更新
		if (intent.getAction().equals(
				"android.appwidget.action.APPWIDGET_UPDATE")) {
			// super.onReceive has already routed an update carrying widget ids to onUpdate, so
			// this branch only makes sure a layout exists.
			if (remoteViews == null) {
				remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.applayout);
			}

		} else if (intent.getAction().equals("com.jaltenix.appwidget.update")) {
			// 插件绑定播放服务
			bindPlayService(context);

		}
		// 根据当前播放状态刷新播放暂停按钮
		else if (intent.getAction().equals("com.jaltenix.appwidget.appwidget.action")) {
			if (remoteViews == null) {
				remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.applayout);
			}

			// ----------强制刷新回来的当前播放状态按钮----------
			try {
				if (playService == null) {
					showPlayButton(context);
				} else {
					// State 100 shows the pause button, and 101 or 102 show the play button; any
					// other state leaves the button unchanged. getAudioState is a remote call,
					// repeated for each comparison.
					if (playService.getAudioState() == 101
							|| playService.getAudioState() == 102) {
						showPlayButton(context);
					} else if (playService.getAudioState() == 100) {
						showPauseButton(context);
					}
				}
			} catch (RemoteException e) {

				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else if (intent.getAction().equals("com.jaltenix.appwidget.appwidget.play")) {
			// ------------开始播放------------
			if (playService != null) {

				try {
					// In state 101 the play action calls resume() instead of play().
					if (playService.getAudioState() == 101) {
						playService.resume();
					} else {
						playService.play();
					}

					showPauseButton(context);
				} catch (RemoteException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else {
				// Without a bound service the play button is rewired to open MainView.
				Intent mainViewIntent = new Intent(context, MainView.class);
				PendingIntent openMainViewIntent = PendingIntent.getActivity(
						context, 0, mainViewIntent, 0);
				remoteViews.setOnClickPendingIntent(R.id.img_app_playandpause,
						openMainViewIntent);
				appWidgetManager.updateAppWidget(componentName, remoteViews);
			}
		} else if (intent.getAction().equals("com.jaltenix.appwidget.appwidget.pause")) {
			// --------音乐暂停----------
			try {
				// The play button is shown even when the state was not 100 and nothing was paused.
				if (playService.getAudioState() == 100) {
					playService.pause();
				}
				showPlayButton(context);
			} catch (RemoteException e) {

				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		else if (intent.getAction().equals("com.jaltenix.appwidget.appwidget.last")) {
			// ----------上一首-----------
			if (playService != null) {
				String songname;
				try {

					// The "last" action plays the previous track and then shows the pause button. The
					// text shows whatever getTitle returns.
					playService.previous();
					songname = playService.getTitle();
					remoteViews.setTextViewText(R.id.txt_app_content, songname);
					showPauseButton(context);

				} catch (RemoteException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		} else if (intent.getAction().equals("com.jaltenix.appwidget.appwidget.next")) {
			// ------------下一首-----------
			if (playService != null) {
				String songname;
				try {
					// Same sequence as the previous-track branch, but using next().
					playService.next();
					songname = playService.getTitle();
					remoteViews.setTextViewText(R.id.txt_app_content, songname);
					showPauseButton(context);

				} catch (RemoteException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		}

		// Runs after every action. A path of "data" restores the default head image, an existing
		// file is decoded as the cover, and a missing file leaves the current image in place. With
		// no service bound, the views are still pushed unchanged.
		String poster = "";
		try {
			if (playService != null) {
				poster = playService.getPicturePath();
				if (poster.equals("data")) {
					remoteViews.setImageViewResource(R.id.img_app_head,
							R.drawable.app_head);
				} else {
					File posterpath = new File(poster);

					if (posterpath.exists()) {
						// The path is fetched a second time over the binder instead of reusing
						// poster.
						Bitmap posterView = BitmapFactory
								.decodeFile(playService.getPicturePath());

						remoteViews.setImageViewBitmap(R.id.img_app_head,
								posterView);
					}
				}
			}
			appWidgetManager.updateAppWidget(componentName, remoteViews);
		} catch (RemoteException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The parameter appWidgetManager shadows the static field: the null check reads the field, but
	 * every updateAppWidget below goes through the parameter. appWidgetIds is not used; views are
	 * pushed by component, so every instance of this widget gets the same layout.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		if (MyappProvider.appWidgetManager == null) {
			MyappProvider.appWidgetManager = AppWidgetManager
					.getInstance(context);
			MyappProvider.componentName = new ComponentName(context,
					MyappProvider.class);
			MyappProvider.remoteViews = new RemoteViews(
					context.getPackageName(), R.layout.applayout);
		}
		// 启动MainView
		Intent mainViewIntent = new Intent(context, MainView.class);
		// The activity intent and the three broadcasts share request code 0 but differ in target
		// or action, so they do not overwrite one another. Only the last push carries all four
		// click targets.
		PendingIntent openMainViewIntent = PendingIntent.getActivity(context, 0,
				mainViewIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_head,
				openMainViewIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
		// 开始播放
		Intent playintent = new Intent("com.jaltenix.appwidget.appwidget.play");
		PendingIntent openPlayIntent = PendingIntent.getBroadcast(context, 0,
				playintent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_playandpause,
				openPlayIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
		// 上一首
		Intent lastintent = new Intent("com.jaltenix.appwidget.appwidget.last");
		PendingIntent openLastIntent = PendingIntent.getBroadcast(context, 0,
				lastintent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_last, openLastIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
		// 下一首
		Intent nextintent = new Intent("com.jaltenix.appwidget.appwidget.next");
		PendingIntent openNextIntent = PendingIntent.getBroadcast(context, 0,
				nextintent, 0);
		remoteViews.setOnClickPendingIntent(R.id.img_app_next, openNextIntent);
		appWidgetManager.updateAppWidget(componentName, remoteViews);

	}

}

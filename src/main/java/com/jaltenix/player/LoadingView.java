/*
 * Hands out one cached loading view per viewer id and routes options-menu choices the same way the
 * error panel does. createLoadingView records the context and handler in static fields that
 * performMenuAction reads, so menu actions that message the handler need an earlier
 * createLoadingView call.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.MenuItem;

public final class LoadingView extends BasePanel  {

	private static Map viewCache;
	private static Context appContext;
	private static Handler uiHandler;

	@Override
	public final void handleCommand(int status) {
	}

	public static View createLoadingView(Context context,Handler handler,int viewerId) {
		appContext = context;
		uiHandler = handler;

			// Viewer id 2 maps to the tag "LoadingView2"; each distinct id keeps its own inflated
			// view in the static map.
			String tag = "LoadingView" + viewerId;
			if(viewCache == null) {
				viewCache = new HashMap();
			}

			View retval = (View)viewCache.get(tag);
			if(retval == null) {
				retval = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
				viewCache.put(tag, retval);
			}

			retval.setTag(tag);
			ProgressBar progressBar = (ProgressBar)retval.findViewById(R.id.loading_progressbar);
			// Every call, whether the view is cached or new, takes the progress bar through GONE
			// to VISIBLE, so a reused view ends with the bar shown.
			progressBar.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			return retval;
	}

	public static void performMenuAction(int id) {
		IPlayService playService = MainView.getPlayService();
		// id must lie within the range of MenuItem.values(), or ArrayIndexOutOfBoundsException is
		// thrown.
		switch (MenuItem.values()[id]) {
		case MenuGuide:
			Intent intent = new Intent();
			intent.putExtra("pos", 1);
			intent.putExtra("currentViewId", 0);
			// Message 11 carries an intent with pos 1 and currentViewId 0 for the handler's owner
			// to act on.
			Message msg = uiHandler.obtainMessage();
			msg.what = 11;
			msg.obj = intent;
			uiHandler.sendMessage(msg);
			break;
		case MenuScan:
			DialogHelper.scanMusicOrWarn(appContext);
			break;

		case MenuSleepMode:
			DialogHelper.showSleepTimerDialog(appContext,playService);
			break;

		case MenuSetting:
			DialogHelper.openSettings(appContext);
			break;

		case MenuAbout:
			DialogHelper.showAboutDialog(appContext);
			break;

		case MenuExit:
			DialogHelper.showExitDialog(appContext, uiHandler);
			break;

		case MeunHelp:
			DialogHelper.showHelpDialog(appContext);
			break;

		case MeunAdvice:
			DialogHelper.showFeedbackDialog(appContext);
			break;

		case MeunFriends:
			DialogHelper.shareApp(appContext);
			break;

		default:
			break;
		}
	}

	@Override
	public final void refresh() {
	}

}

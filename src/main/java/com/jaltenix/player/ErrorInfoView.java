/*
 * Builds, caches and reuses one error view per viewer id, whose underlined message sends a retry
 * request through the handler. It also routes options-menu choices to dialog helpers or to the
 * handler. createErrorView stores the context and handler in static fields that performMenuAction
 * reads, so it must run at least once before a menu action; until then uiHandler is null. The view
 * cache is static and lasts as long as the class.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.MenuItem;

public final class ErrorInfoView extends BasePanel {

	private static Map viewCache;
	private static Context appContext;
	private static Handler uiHandler;

	@Override
	public final void handleCommand(int status) {
	}

	public static View createErrorView(Context context, Handler ui,Intent intent) {
		appContext = context;
		uiHandler = ui;

		// A missing "ViewerId" extra falls back to 1, giving the tag "LoadingErrorView1"; an id of
		// 3 gives "LoadingErrorView3".
		int pos = intent.getIntExtra("ViewerId", 1);
		String tag = "LoadingErrorView" + pos;
		if (viewCache == null) {
			viewCache = new HashMap();
		}

		View retval = (View)viewCache.get(tag);
		// Only the first build for a tag wires the click listener, so later calls with the same
		// tag keep the listener bound to the first call's handler and intent.
		if (retval == null) {
			retval = LayoutInflater.from(context).inflate(
					R.layout.view_errorinfo, null);
			viewCache.put(tag, retval);
			TextView tv = (TextView) retval
					.findViewById(R.id.loading_error_text);
			
			tv.setOnClickListener(new RetryClickListener(uiHandler, intent));
			tv.setText(Html.fromHtml("<u>"
					+ context.getResources().getString(
							R.string.errormsg) + "</u>"));
		}

		retval.setTag(tag);
		return retval;
	}

	public static void performMenuAction(int id) {
		IPlayService playService = MainView.getPlayService();
		// id is used as an ordinal into MenuItem.values(); a value outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		switch (MenuItem.values()[id]) {
		case MenuGuide:
			Intent intent = new Intent();
			intent.putExtra("pos", 1);
			intent.putExtra("currentViewId", 0);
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

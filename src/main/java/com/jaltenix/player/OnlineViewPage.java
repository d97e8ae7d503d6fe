/*
 * Builds a secondary online page whose title is parentId_className_cateurl, inflates its layout,
 * and starts a ViewPageLoader thread. That thread posts to viewHandler. ViewPageHandler then sends
 * message 1 carrying this title to resultHandler, so the caller learns the page is ready. refresh
 * and handleCommand do nothing.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import com.jaltenix.player.adapter.OnlineViewAdapter;

public class OnlineViewPage extends BasePanel {
	Handler resultHandler;
	private Context context;
	private OnlineViewAdapter adapter = null;
	Handler viewHandler = new ViewPageHandler(this);

	public OnlineViewPage(Context paramContext, Intent paramIntent,
			Handler paramHandler) {
		context = paramContext;
		resultHandler = paramHandler;
		Intent localIntent = paramIntent;
		Bundle localBundle = localIntent.getExtras();
		String str = localBundle.getString("parentId");
		String cateurl = localIntent.getExtras().getString("cateurl");
		title = new StringBuilder(String.valueOf(str)).append("_")
				.append(getClass().getName()).append("_").append(cateurl)
				.toString();
		view = LayoutInflater.from(context).inflate(R.layout.onlineviewsecond,
				null);
		view.setTag(title);
		// The thread starts only after title and view are set, because ViewPageHandler reads
		// title.
		new Thread(new ViewPageLoader(this)).start();
	}

	/**
	 * Yields the same string that the constructor stores in title for the same Intent.
	 */
	public static String buildIdentity(Intent paramIntent) {
		String str = paramIntent.getExtras().getString("parentId");
		String cateutl = paramIntent.getExtras().getString("cateurl");
		return new StringBuilder(String.valueOf(str)).append("_")
				.append(OnlineViewPage.class.getName()).append("_")
				.append(cateutl).toString();
	}

	@Override
	public final void handleCommand(int paramInt) {
	}

	@Override
	public final void refresh() {
	}

}

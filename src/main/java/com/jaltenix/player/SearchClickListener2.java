/*
 * Handles a tap on the recommendation flipper. It takes the keyword stored as the tag of the page
 * currently shown and builds a search url on the chosen server. It then posts message 12 to
 * host.handler with an Intent describing an OnlineSearchList view, logs a musicTing event, and
 * requests an update for the keyword. Nothing happens for an empty keyword, or on a network other
 * than type 1 when GPRS use is disabled in settings.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.SettingValueUtil;
import com.jaltenix.util.UpdateManager;
import unnamed.AppConstants;
import unnamed.AppLifecycle;
import unnamed.ViewType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SearchClickListener2 implements View.OnClickListener {

	final OnlineMusicView host;

	SearchClickListener2(OnlineMusicView host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		// Every flipper page needs a tag, because calling toString() on a missing tag throws a
		// NullPointerException.
		String keyword = this.host.viewFlipper.getCurrentView().getTag().toString();// 获取推荐的ViewFlipper的tag，即关键字
		String name = SearchPanel.class.getName();

		if ((keyword != null) && (!keyword.equals(""))) {
			LogUtil.info(this.host.getTitle(), "recommendClick " + keyword + " OnlineSearch: " + name);
			try {
				String url;
				// Network type 1 always uses serverHost. On other networks, carrier type 1 uses
				// serverHost and any other carrier uses ydServerHost. The keyword is URL-encoded
				// as UTF-8, so "a b" is sent as k=a+b.
				if (NetworkUtils.getNetworkType(this.host.context) == 1) {
					url = NetworkUtils.buildUrl(this.host.context, AppConstants.serverHost, "/searchsongs2.aspx", "?k=" + URLEncoder.encode(keyword, "utf-8"));
				} else {
					if (!SettingValueUtil.getInstance(this.host.context).isAllowGPRS()) {
						return;
					}
					if (NetworkUtils.getCarrierType(this.host.context) == 1) {
						url = NetworkUtils.buildUrl(this.host.context, AppConstants.serverHost, "/searchsongs2.aspx", "?k=" + URLEncoder.encode(keyword, "utf-8"));
					} else {
						url = NetworkUtils.buildUrl(this.host.context, AppConstants.ydServerHost, "/searchsongs2.aspx", "?k=" + URLEncoder.encode(keyword, "utf-8"));
					}
				}
				AppLifecycle.logEvent(this.host.context, "musicTing");

				Intent intent = new Intent();
				intent.putExtra("parentId", name);
				intent.putExtra("searchurl", url);
				intent.putExtra("searchkey", keyword);
				intent.putExtra("ViewerId", 2);
				intent.putExtra("viewIdentityId", name);
				intent.putExtra("ViewId", 2);
				intent.putExtra("classname", ViewType.OnlineSearchList.getValue());
				Message message = this.host.handler.obtainMessage();
				message.what = 12;
				message.obj = intent;
				this.host.handler.sendMessage(message);
				UpdateManager.getInstance(this.host.context).requestUpdate(keyword);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

	}
}

/*
 * Lists pairs of song and singer names as rows of two tappable texts, and tapping either runs
 * search with a name. search builds a search URL on one of two server hosts, wraps it with the
 * panel title and keyword in an Intent, requests an update for the keyword and posts the Intent to
 * the handler as message 0. The Intent's parentId and searchurl extras are the keys
 * OnlineSearchView reads in its constructor.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.util.UpdateManager;

import unnamed.AppConstants;
import unnamed.ViewType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

final class SearchResultAdapter extends BaseAdapter {
	Context context;
	String[] songNames;
	public String keyword = null;
	private Handler handler;
	private int itemLayout;
	private String[] singerNames;
	final SearchPanel owner;

	public SearchResultAdapter(final SearchPanel panel, Context context,
			String[] songs, String[] singers, Handler handler) {
		super();
		owner = panel;
		items = new ArrayList();
		selectedIndex = 1;
		this.context = context;
		songNames = songs;
		singerNames = singers;
		itemLayout = R.layout.onlinesearch_item;
		this.handler = handler;
	}
	private ArrayList items;
	private int selectedIndex;
	
	final String search(String s) {
		String s1 = null;
		try {
			int i;
			Intent intent;
			// Network type 1 or, failing that, carrier type 1 selects serverHost, and every other
			// case uses ydServerHost. Path and query are the same on both hosts, e.g. keyword a b
			// gives ?k=a+b&t=1.
			if (NetworkUtils.getNetworkType(this.context) == 1) {
				s1 = NetworkUtils.buildUrl(context,AppConstants.serverHost,
						"/searchsongs2.aspx",
						(new StringBuilder("?k=")).append(
								URLEncoder.encode(s, "utf-8")).append("&t=1")
								.toString());
			} else if (NetworkUtils.getCarrierType(context) == 1) {
				s1 = NetworkUtils.buildUrl(context,AppConstants.serverHost,
						"/searchsongs2.aspx",
						(new StringBuilder("?k=")).append(
								URLEncoder.encode(s, "utf-8")).append("&t=1")
								.toString());
			} else {
				s1 = NetworkUtils.buildUrl(context,AppConstants.ydServerHost,
						"/searchsongs2.aspx",
						(new StringBuilder("?k=")).append(
								URLEncoder.encode(s, "utf-8")).append("&t=1")
								.toString());
			}
			intent = new Intent();
			intent.putExtra("parentId", owner.title);
			intent.putExtra("searchurl", s1);
			intent.putExtra("searchkey", s);
			intent.putExtra("ViewerId", 2);
			i = ViewType.OnlineSearchList.getValue();
			intent.putExtra("classname",i);
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = intent;
			UpdateManager.getInstance(this.context).requestUpdate(s);
			handler.sendMessage(msg);
		} catch (UnsupportedEncodingException e) {
			
			// UTF-8 is always supported by the JVM, so this branch is not reached in practice; if
			// it were, s1 would stay null and no message would be sent.
			e.printStackTrace();
		}
		return s1;
	}

	@Override
	public final int getCount() {
		// Row count follows songNames; singerNames must be at least as long or getView throws on
		// the last rows.
		return songNames.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than a name.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemLayout, null);
			holder = new ViewHolder(this);
			holder.singerView = (TextView) convertView
					.findViewById(R.id.hotsinger);
			holder.songView = (TextView) convertView.findViewById(R.id.hotsongs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are recreated on every bind so a recycled row searches for its new position,
		// not the one it was first inflated for.
		holder.singerView.setText(singerNames[position]);
		holder.singerView.setOnClickListener(new SearchSingerClickListener(this, position));
		holder.songView.setText(songNames[position]);
		holder.songView.setOnClickListener(new SearchSongClickListener(this, position));
		return convertView;
	}
}

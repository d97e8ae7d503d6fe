/*
 * Supplies rows for online search results, each AudioInfo shown with a numbered title, artist,
 * duration and an add button whose icon reflects the selected flag. Rows are recycled through a
 * view holder kept in the row's tag. Every getView call attaches a new click listener bound to the
 * current position, so a reused row toggles the right entry. A click goes from the button to
 * OnlineSearchClickListener, which updates the entry, notifies the listener set with
 * setOnDataStatusChange and refreshes this adapter.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;

public class OnlineSearchListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Holds AudioInfo elements, which are cast on each read. A null list gives a count of zero.
	 */
	ArrayList items;
	private int layoutResId;
	AudioDatabaseHelper helper;
	
	OnDataStatusChangeListener dataStatusListener;
	
	public OnlineSearchListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.layoutResId = R.layout.view_searchlist_item;
		this.items = items;
		helper = new AudioDatabaseHelper(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineSearchViewHolder holder;

		// Child views are inflated and looked up only for a new row. A recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResId,
					null);
			holder = new OnlineSearchViewHolder(this);
			holder.songName = (TextView) convertView
					.findViewById(R.id.playlist_online_song);
			holder.singer = (TextView) convertView
					.findViewById(R.id.playlist_online_singer);
			holder.duration = (TextView) convertView
					.findViewById(R.id.playlist_online_time);
			holder.addButton = (ImageView) convertView
					.findViewById(R.id.add_image);
			convertView.setTag(holder);
		} else {
			holder = (OnlineSearchViewHolder) convertView.getTag();
		}

		// Fill the view
		holder.songName.setText((position + 1) + "."
				+ ((AudioInfo) items.get(position)).getTitle());
		holder.singer.setText(((AudioInfo) items.get(position)).getArtist());
		LogUtil.debug("tag", "duration---->"+((AudioInfo) items.get(position)).getDuration());
		// A zero duration is displayed as 5*60*1000 = 300000 ms, that is five minutes, instead of
		// zero.
		if(((AudioInfo) items.get(position)).getDuration() == 0) {
			holder.duration.setText(TimeFormat.formatTime(5*60*1000));
		} else {
			holder.duration.setText(TimeFormat.formatTime(((AudioInfo) items
					.get(position)).getDuration()));
		}
		if (((AudioInfo) items.get(position)).getSelected()) {
			holder.addButton.setBackgroundResource(R.drawable.online_addicon_f);
		} else {
			holder.addButton
					.setBackgroundResource(R.drawable.online_addicon_normal);
		}
		holder.addButton.setOnClickListener(new OnlineSearchClickListener(this,
				position));
		return convertView;
	}

	public void setOnDataStatusChange(OnDataStatusChangeListener listener) {
		this.dataStatusListener = listener;
	}
}

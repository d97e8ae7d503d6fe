/*
 * Shows the songs of an online list as numbered rows with artist, formatted duration and an add
 * button whose background reflects each song's selected flag. Rows are recycled, but child views
 * are looked up on every call. Each call replaces the button's click listener with a new one bound
 * to the current position. The listener set by setOnDataStatusChange is told when a button toggles
 * a song.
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
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

import unnamed.AudioDatabaseHelper;

public class OnlineViewSongListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	ArrayList items;
	
	AudioDatabaseHelper helper;
	
	OnDataStatusChangeListener dataStatusListener;
	
	public OnlineViewSongListAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		
		helper = new AudioDatabaseHelper(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.onlineviewsonglist_item, null);
        }
        
		((TextView) convertView.findViewById(R.id.playlist_online_singer)).setText(((AudioInfo) items.get(position)).getArtist());
        ((TextView) convertView.findViewById(R.id.playlist_online_time)).setText(TimeFormat.formatTime(((AudioInfo) items.get(position)).getDuration()));
        ((TextView) convertView.findViewById(R.id.playlist_online_song)).setText((position + 1) +"."+((AudioInfo) items.get(position)).getTitle());
        
        ImageView addButton = (ImageView) convertView.findViewById(R.id.add_image);
        // Selected songs show the highlighted add icon and others show the normal one.
        // OnlineViewSongClickListener flips this flag and refreshes the list.
        if(((AudioInfo) items.get(position)).getSelected()) {
        	addButton.setBackgroundResource(R.drawable.online_addicon_f);
        } else {
        	addButton.setBackgroundResource(R.drawable.online_addicon_normal);
        }
        
        addButton.setOnClickListener(new OnlineViewSongClickListener(this, position));
        
        return convertView;
	}
	
	public void setOnDataStatusChange(OnDataStatusChangeListener listener) {
		this.dataStatusListener = listener;
	}
	
}

/*
 * Supplies rows for a list of AudioPlayLists, inflating allplayview_listitem and filling in the
 * name, a fixed arrow and a count. The row's position, not the playlist's data, chooses the icon
 * and whether the count is shown, so reordering the list changes which icon a playlist gets.
 * setPlaylist swaps the backing list, and the caller must still call notifyDataSetChanged.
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
import com.jaltenix.player.entity.AudioPlayLists;

import java.util.ArrayList;

public class AllPlaylistsViewAdapter extends BaseAdapter{
	
    /**
     * Raw list whose every element is cast to AudioPlayLists in getView.
     */
    ArrayList playlists; 
    Context context;
    
	public AllPlaylistsViewAdapter(ArrayList list, Context context){
		this.playlists = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		 return playlists.size();
	}

	@Override
	public Object getItem(int position) {
		 return playlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		 // The id is the position itself, so ids shift whenever the list changes.
		 return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when given, and a new row is inflated only otherwise.
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(R.layout.allplayview_listitem, null);
		AudioPlayLists playlist = (AudioPlayLists) playlists.get(position);
		
		ImageView icon = (ImageView) convertView.findViewById(R.id.img_allplaylisy_icon);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.img_allplaylist_nexticon);
		TextView title = (TextView) convertView.findViewById(R.id.txt_allplaylist_title);
		TextView conut = (TextView) convertView.findViewById(R.id.txt_allplaylist_conut);
		title.setText(playlist.getName());
		arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.onlineviewarrow));
		// Positions 0 to 3 get their own icons and show the count, and positions 4 to 6 show an
		// icon with a blank count. Position 7 onward uses customlist with the count. For example,
		// position 5 shows local_4 with no count, and position 9 shows customlist with its count.
		switch(position){
		    case 0:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.local_1));
			    conut.setText(playlist.getCount() + "");
			    break;		    
		    case 1:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.local_2));
			    conut.setText(playlist.getCount() + "");
			    break;
		    case 2:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.local_3));
			    conut.setText(playlist.getCount() + "");
			    break;
		    case 3:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.playlist_download));
			    conut.setText(playlist.getCount() + "");
			    break;
		    case 4:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.customlist));
			    conut.setText("");
			    break;
		    case 5:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.local_4));
			    conut.setText("");
			    break;
		    case 6:
			    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.local_5));
			    conut.setText("");
			    break;
			default:
				icon.setImageDrawable(context.getResources().getDrawable(R.drawable.customlist));
				conut.setText(playlist.getCount() + "");
				break;
		}
		return convertView;
	}
	/**
	 * Only replaces the reference; nothing is redrawn until notifyDataSetChanged is called.
	 */
	public void setPlaylist(ArrayList list){
		this.playlists = list;
	}

}

/*
 * Supplies rows for a multi-select edit list of AudioInfo, reusing allsongs_listitem with the
 * checkbox image shown and the side button hidden. Each row's checkbox background follows the
 * item's getSelected flag. A click on a row goes to an EditItemClickListener built with this
 * adapter and the row's position.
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

public class EditViewAdapter extends BaseAdapter{
	Context context ;
    ArrayList audioList = new ArrayList(); 
    /**
     * Not read or written by any method of this class.
     */
    boolean selectAll = false;
	public EditViewAdapter(Context context, ArrayList list){
		this.context = context;
		this.audioList = list;
	}
	
	public int getCount() {
		 return audioList == null?0:audioList.size();
	}

	public Object getItem(int position) {
		 return audioList.get(position);
	}

	public long getItemId(int position) {
		 return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
				if (null == convertView)
					convertView = LayoutInflater.from(context).inflate(R.layout.allsongs_listitem, null);
		
				AudioInfo audio =  (AudioInfo)audioList.get(position);
		        ImageView select = (ImageView)convertView.findViewById(R.id.playlist_local_select);
		        ImageView add2playlist = (ImageView)convertView.findViewById(R.id.diy_btn);
		        TextView title = (TextView)convertView.findViewById(R.id.txt_audio_title);
		        TextView duration = (TextView)convertView.findViewById(R.id.txt_audio_duration);
		        TextView artist =  (TextView)convertView.findViewById(R.id.txt_audio_artist);
		        select.setVisibility(View.VISIBLE);
		        // INVISIBLE rather than GONE keeps the button's space in the row.
		        add2playlist.setVisibility(View.INVISIBLE);
		        // Both branches set a background, so a recycled row never keeps the previous
		        // item's check state.
		        if(!audio.getSelected()){
        	        select.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_item_checkbox_background));      	
                
		        } else {
        	        select.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_item_checkbox_checked));
		        }
		        title.setText((position+1)+"."+audio.getTitle());
		        artist.setText(audio.getArtist());
		        // A zero duration is formatted as 5*60*1000 = 300000 milliseconds.
		        duration.setText(TimeFormat.formatTime(audio.getDuration()==0?5*60*1000:audio.getDuration()));
		        // A new listener on each bind keeps the position correct on recycled rows.
		        convertView.setOnClickListener(new EditItemClickListener(this,position));
		        return convertView;	
	}
	
	/**
	 * Replaces the reference only; notifyDataSetChanged is needed to redraw.
	 */
	public void  setAudioList(ArrayList list){
		this.audioList = list;
	}
}

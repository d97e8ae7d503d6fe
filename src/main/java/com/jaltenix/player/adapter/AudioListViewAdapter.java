/*
 * Supplies song rows (AudioInfo) from allsongs_listitem, each with a numbered title, the artist
 * and the duration. The row whose data path equals the path passed to setCurrentPlayState is
 * highlighted with a play or pause icon and the playing_state colours. Each time that row is
 * bound, the OnDataStatusChangeListener is given its position. The constructor shows a one-off
 * hint toast the first time a non-empty list is opened, tracked in the AttentionState preferences,
 * and shows the nosongsforedit toast for an empty list. Each row's side button gets an
 * AudioListItemClickListener for this adapter and the row's position.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

public class AudioListViewAdapter extends BaseAdapter{
	
    Context context ;
    ArrayList audioList ; 
    /**
     * Category label; the side-button branch in getView is taken only when it equals the local
     * library label.
     */
    String    category;
    /**
     * Path of the current track, compared with each row's data path in getView.
     */
    String playingPath = "";
    /**
     * True shows the play icon on the current row, false the pause icon.
     */
    boolean playing = false;
    OnDataStatusChangeListener listener;
    
	public AudioListViewAdapter(Context context, ArrayList list, String category){
		this.context = context;
		this.audioList = list;
		this.category = category;
		SharedPreferences pref ;
		pref  = context.getSharedPreferences("AttentionState", android.content.Context.MODE_PRIVATE);
        // -1 means the hint was never shown, and committing 1 keeps it from showing again while
        // these preferences persist.
        int attentioncut = pref.getInt("attentioncut", -1);
        if (attentioncut == -1&&audioList.size()>0) {
        	SharedPreferences.Editor editor = pref.edit();
        	editor.putInt("attentioncut", 1);
        	editor.commit();
			if (category.equals("本地歌曲库")) {
				Toast.makeText(context, "点击右侧小图标有惊喜哦！",
						Toast.LENGTH_SHORT).show();
			}
		}else if(audioList==null||audioList.size()==0){
			Toast.makeText(context, context.getResources().getString(R.string.nosongsforedit),
			             Toast.LENGTH_SHORT).show();
		}
	}
	
	public int getCount() {
		 // A null backing list reports no rows.
		 return audioList == null?0:audioList.size();
	}

	public Object getItem(int position) {
		 return audioList.get(position);
	}

	public long getItemId(int position) {
		 return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(R.layout.allsongs_listitem, null);

		AudioInfo audio =  (AudioInfo)audioList.get(position);
		ImageView diy_btn = (ImageView)convertView.findViewById(R.id.diy_btn);
		if (category.equals("本地歌曲库")) {
			if (category.startsWith("currentlistview")) {
				diy_btn.setVisibility(View.VISIBLE);
				diy_btn.setImageDrawable(context.getResources().getDrawable(R.drawable.grabber));
			} else {
				((TextView) convertView.findViewById(R.id.txt_jianji)).setVisibility(View.VISIBLE);
			}
		} else {
			diy_btn.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind, so a recycled row always reports its current
		// position.
		diy_btn.setOnClickListener(new AudioListItemClickListener(this, position));
		TextView tv_title = (TextView)convertView.findViewById(R.id.txt_audio_title);
		TextView tv_artist = (TextView)convertView.findViewById(R.id.txt_audio_artist);
		TextView tv_duration = (TextView)convertView.findViewById(R.id.txt_audio_duration);

		// Positions are zero-based, so position 0 displays as "1.".
		tv_title.setText((position+1) + "." + audio.getTitle());
		tv_artist.setText(audio.getArtist());
		// A zero duration is replaced by 5*60*1000 = 300000 milliseconds before formatting.
		tv_duration.setText(TimeFormat.formatTime(audio.getDuration()==0?5*60*1000:audio.getDuration()));

		ImageView selectIcon = (ImageView)convertView.findViewById(R.id.playlist_local_select);
		
		// Matching by path instead of position keeps the highlight on the same song after the list
		// is reordered.
		if(audio.getData().equals(playingPath))
		{
			if(playing)
			{
				selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_play_icon));
			}
			else
			{
				selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.list_pause_icon));
			}
			// Fires on every bind of the current row, including rebinds while scrolling.
			if(listener!=null)
			{
				listener.onItemChanged(position);
			}
			selectIcon.setVisibility(View.VISIBLE);
			ColorStateList col = context.getResources().getColorStateList(R.color.playing_state);
			tv_title.setTextColor(col);
			tv_artist.setTextColor(col);
			tv_duration.setTextColor(col);
		}
		else
		{
			// Non-current rows must reset their colours and hide the icon, because a recycled view
			// may still carry the highlight.
			tv_title.setTextColor(Color.WHITE);
			tv_artist.setTextColor(0xFFFFF799);
			tv_duration.setTextColor(Color.WHITE);
			selectIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public void  setAudioList(ArrayList list){
		this.audioList = list;
	}
	
	/**
	 * Only stores the state; notifyDataSetChanged is needed to redraw the rows.
	 */
	public void setCurrentPlayState(String path,boolean state)
	{
		this.playingPath = path;
		this.playing = state;
	}
	
	public void setOnDataStatusChange(OnDataStatusChangeListener listener)
	{
		this.listener = listener;
	}
	

}

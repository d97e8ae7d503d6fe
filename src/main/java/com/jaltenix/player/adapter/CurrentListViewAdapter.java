/*
 * Supplies rows for the current play queue of AudioInfo, inflating currentview_listitem with a
 * visible grabber handle on every row. removeAudio and insertAudio edit the same list that
 * getAudioList returns and refresh at once, so a caller can move a song by removing it and
 * reinserting it at a new index. The current track is highlighted, and the
 * OnDataStatusChangeListener is called, by comparing each row's path with the one set through
 * setCurrentPlayState.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

public class CurrentListViewAdapter extends BaseAdapter {

	Context context;
	ArrayList audioList;
	String category;
	String playingPath = "";
	boolean playing = false;
	OnDataStatusChangeListener listener;

	public CurrentListViewAdapter(Context context, ArrayList list,
			String category) {
		this.context = context;
		this.audioList = list;
		this.category = category;
	}

	/**
	 * Returns the live list, so changes made through it show after the next refresh.
	 */
	public final ArrayList getAudioList() {
		return this.audioList;
	}


	/**
	 * Removal uses AudioInfo equality and drops only the first match.
	 */
	public final void removeAudio(AudioInfo audioInfo) {
		this.audioList.remove(audioInfo);
		notifyDataSetChanged();
	}

	/**
	 * The index must lie between 0 and the list size inclusive, or ArrayList throws
	 * IndexOutOfBoundsException.
	 */
	public final void insertAudio(AudioInfo audioInfo, int index) {
		this.audioList.add(index, audioInfo);
		notifyDataSetChanged();
	}

	public int getCount() {
		return audioList == null ? 0 : audioList.size();
	}

	public Object getItem(int position) {
		return audioList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.currentview_listitem, null);

		AudioInfo audio = (AudioInfo) audioList.get(position);
		ImageView diy_btn = (ImageView) convertView.findViewById(R.id.diy_btn);
		diy_btn.setVisibility(View.VISIBLE);
		diy_btn.setImageDrawable(context.getResources().getDrawable(
				R.drawable.grabber));
		TextView tv_title = (TextView) convertView
				.findViewById(R.id.txt_cur_audio_title);
		TextView tv_artist = (TextView) convertView
				.findViewById(R.id.txt_cur_audio_artist);
		TextView tv_duration = (TextView) convertView
				.findViewById(R.id.txt_cur_audio_duration);

		// Zero-based positions, so position 0 shows "1.".
		tv_title.setText((position + 1) + "." + audio.getTitle());
		tv_artist.setText(audio.getArtist());
		// A zero duration is formatted as 5*60*1000 = 300000 milliseconds.
		tv_duration.setText(TimeFormat.formatTime(audio.getDuration() == 0 ? 5 * 60 * 1000
				: audio.getDuration()));

		ImageView selectIcon = (ImageView) convertView
				.findViewById(R.id.playlist_cur_local_select);

		// Matching by path rather than position means a moved song stays highlighted.
		if (audio.getData().equals(playingPath))
		{
			if (playing) {
				selectIcon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.list_play_icon));
			} else {
				selectIcon.setImageDrawable(context.getResources().getDrawable(
						R.drawable.list_pause_icon));
			}
			if (listener != null) {
				// Called on each bind of the current row, so it can fire repeatedly.
				listener.onItemChanged(position);
			}
			selectIcon.setVisibility(View.VISIBLE);
			ColorStateList col = context.getResources().getColorStateList(
					R.color.playing_state);
			tv_title.setTextColor(col);
			tv_artist.setTextColor(col);
			tv_duration.setTextColor(col);
		} else {
			// Recycled rows need the default colours and the hidden icon restored.
			tv_title.setTextColor(Color.WHITE);
			tv_artist.setTextColor(0xFFFFF799);
			tv_duration.setTextColor(Color.WHITE);
			selectIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setAudioList(ArrayList list) {
		this.audioList = list;
	}

	/**
	 * Only stores the values; notifyDataSetChanged is needed to redraw.
	 */
	public void setCurrentPlayState(String path, boolean state) {
		this.playingPath = path;
		this.playing = state;
	}

	public void setOnDataStatusChange(OnDataStatusChangeListener listener) {
		this.listener = listener;
	}
}

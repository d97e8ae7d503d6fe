/*
 * List adapter for the playlist chooser. It shows one row per entry in playerView.playlists, with
 * the entry's name and a radio button. Only the row at playerView.selectedPlaylist is checked.
 * Tapping a row or its radio sets selectedPlaylist and redraws through playerView.playlistAdapter,
 * so one radio stays checked.
 */
package com.jaltenix.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistAdapter5 extends BaseAdapter
{

	public PlaylistAdapter5(PlayerView playerView, Context context)
	{
		this.playerView=playerView;
		this.context=context;
		this.inflater = LayoutInflater.from(context);
	}

	final PlayerView playerView;
	private Context context;
	LayoutInflater inflater;


	@Override
	public final int getCount()
	{
		// A null list is shown as empty.
		return playerView.playlists == null ? 0 : playerView.playlists.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position itself, not the playlist entry.
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View playlistItemView = convertView;
		// Rows are recycled, so every view and listener below is rebound on each call.
		if (convertView == null)
		{
			playlistItemView = inflater.inflate(R.layout.playlistitem, null);
		}

		RadioButton radio = (RadioButton) playlistItemView.findViewById(R.id.playlistradio);
		// New listeners are made on each bind, so they capture this row's current position.
		playlistItemView.setOnClickListener(new PlaylistItemClickListener3(this, position));
		TextView playlistNameText = (TextView) playlistItemView.findViewById(R.id.playlistname);
		playlistNameText.setText(((AudioPlayLists) playerView.playlists.get(position)).getName());

		radio.setOnClickListener(new PlaylistRadioClickListener5(this, radio, position));

		// Both branches are set because a recycled row keeps its previous checked state.
		if (position == playerView.selectedPlaylist)
			radio.setChecked(true);
		else
			radio.setChecked(false);

		return playlistItemView;
	}

}

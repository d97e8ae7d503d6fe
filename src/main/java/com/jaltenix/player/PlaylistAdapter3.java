/*
 * Supplies the rows of the playlist-choice dialog from owner.playlists. Each row shows a playlist
 * name and a radio button that is checked only at owner.selectedPlaylistIndex. Row and radio taps
 * go to listeners that change that index and call notifyDataSetChanged, and the redraw keeps
 * exactly one radio button checked.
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

final class PlaylistAdapter3 extends BaseAdapter {

	final OnlineSearchView owner;

	LayoutInflater inflater;
	private Context context;

	public PlaylistAdapter3(OnlineSearchView hm, Context c) {
		owner = hm;
		context = c;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null playlists field gives an empty dialog rather than an exception.
		return owner.playlists == null ? 0 : owner.playlists.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns the position itself, not the playlist entry; the listeners read
		// owner.playlists directly.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.playlistitem, null);
		}

		RadioButton radio = (RadioButton) convertView
				.findViewById(R.id.playlistradio);
		// A recycled row may now show a different position, so new listeners are attached on every
		// bind and replace the old ones.
		convertView.setOnClickListener(new PlaylistItemClickListener2(this,
				position));

		TextView nameView = (TextView) convertView
				.findViewById(R.id.playlistname);
		nameView.setText(((AudioPlayLists) owner.playlists.get(position)).getName());

		// 给radio设置监听器
		radio.setOnClickListener(new PlaylistRadioClickListener3(this, radio,
				position));
		// The else branch is needed because a recycled view can still carry the checked state of
		// the row it showed before.
		if (position == owner.selectedPlaylistIndex) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}

		return convertView;
	}
}

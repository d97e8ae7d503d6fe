/*
 * Adapter for the single-choice playlist dialogs, listing otherPlaylists by name from the shared
 * AudioListPage. Tapping a row or its radio button writes selectedPlaylistPos and calls
 * notifyDataSetChanged. Each redraw then checks only the row at that position.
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

final class PlaylistAdapter extends BaseAdapter {

	final AudioListPage fragment;

	private Context context;

	LayoutInflater inflater;

	public PlaylistAdapter(AudioListPage f, Context context) {
		this.fragment = f;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		// A null playlist list counts as empty, so the dialog shows no rows.
		return fragment.otherPlaylists == null ? 0 : fragment.otherPlaylists.size();
	}

	@Override
	public final Object getItem(int position) {
		// Items are plain positions, and callers read the playlist from otherPlaylists by index.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// Recycled rows keep their views, but the listeners are replaced below so each one holds
		// the row's current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.playlistitem, null);
		}

		final RadioButton radioButton = (RadioButton) convertView
				.findViewById(R.id.playlistradio);
		convertView.setOnClickListener(new PlaylistItemClickListener(this, position));
		TextView listName = (TextView) convertView
				.findViewById(R.id.playlistname);
		listName.setText(((AudioPlayLists) fragment.otherPlaylists.get(position))
				.getName());
		radioButton.setOnClickListener(new PlaylistRadioClickListener(this,radioButton, position));
		
		// Radio state follows selectedPlaylistPos, which makes the rows behave as a single choice.
		if (position == fragment.selectedPlaylistPos)
			radioButton.setChecked(true);
		else
			radioButton.setChecked(false);

		return convertView;
	}
}

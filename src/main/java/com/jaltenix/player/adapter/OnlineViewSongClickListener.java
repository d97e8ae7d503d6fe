/*
 * Toggles the selected flag of one song in the online song list when its add button is clicked.
 * The old flag picks the message: a selected song shows the remove-from-playlist text and an
 * unselected one shows the add text. After the flag is inverted, the position goes to the data
 * status listener, if any, and the adapter redraws so the icon updates.
 */
package com.jaltenix.player.adapter;

import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;

final class OnlineViewSongClickListener implements View.OnClickListener {
	final OnlineViewSongListAdapter adapter;
	private final int position;

	OnlineViewSongClickListener(
			final OnlineViewSongListAdapter adapter, final int id) {
		this.adapter = adapter;
		this.position = id;
	}

	@Override
	public final void onClick(final View v) {
		boolean selected = !((AudioInfo) adapter.items.get(position)).getSelected();

		if (((AudioInfo) adapter.items.get(position)).getSelected()) {
			Toast.makeText(
							adapter.context,
							adapter.context.getResources().getString(
									R.string.remove_playlist),
							adapter.context.getResources().getString(
									R.string.remove_playlist).length()).show();
		} else {
			Toast.makeText(
							adapter.context,
							adapter.context.getResources().getString(
									R.string.addto_playlist),
							adapter.context.getResources().getString(
									R.string.addto_playlist).length()).show();
		}
		((AudioInfo) adapter.items.get(position)).setSelected(selected);
		if (adapter.dataStatusListener != null) {
			adapter.dataStatusListener.onItemClicked(position);
		}
		adapter.notifyDataSetChanged();
	}
}

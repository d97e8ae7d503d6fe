/*
 * Selects a playlist when its whole row is tapped. It stores the row's bound position as
 * selectedPlaylistIndex and redraws the adapter, so only that row's radio button shows as checked.
 */
package com.jaltenix.player;

import android.view.View;

final class PlaylistItemClickListener2 implements View.OnClickListener {

	final PlaylistAdapter3 adapter;

	private final int position;

	PlaylistItemClickListener2(PlaylistAdapter3 ie, int position) {
		adapter = ie;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.owner.selectedPlaylistIndex = this.position;

		adapter.owner.playlistAdapter.notifyDataSetChanged();

	}
}

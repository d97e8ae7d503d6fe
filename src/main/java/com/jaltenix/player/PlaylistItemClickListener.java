/*
 * Row click handler in the playlist adapter. It stores its row as selectedPlaylistPos and redraws
 * the list so that only that radio button is checked.
 */
package com.jaltenix.player;

import android.view.View;

final class PlaylistItemClickListener implements View.OnClickListener {

	final PlaylistAdapter parent;
	private final int position;

	PlaylistItemClickListener(PlaylistAdapter infoAdapter,int position) {
		this.parent = infoAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		parent.fragment.selectedPlaylistPos = position;
		parent.fragment.infoAdapter.notifyDataSetChanged();
	}
}

/*
 * Row click listener for PlaylistAdapter5. It makes the row's captured position the selected
 * playlist and redraws the list so that row's radio is checked.
 */
package com.jaltenix.player;

import android.view.View;

final class PlaylistItemClickListener3 implements View.OnClickListener
{

	PlaylistItemClickListener3(PlaylistAdapter5 adapter, int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	
	final PlaylistAdapter5 adapter;
	private final int position;

	@Override
	public final void onClick(View v)
	{
		adapter.playerView.selectedPlaylist = position;
		adapter.playerView.playlistAdapter.notifyDataSetChanged();
	}
}

/*
 * Radio click listener for PlaylistAdapter5. It selects the captured position and redraws the
 * list.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.RadioButton;

final class PlaylistRadioClickListener5 implements View.OnClickListener
{

	PlaylistRadioClickListener5(PlaylistAdapter5 adapter, RadioButton radio, int position)
	{
		this.adapter=adapter;
		this.radioButton=radio;
		this.position=position;
	}

	final PlaylistAdapter5 adapter;
	private final RadioButton radioButton;
	private final int position;

	@Override
	public final void onClick(View v)
	{
		// The clicked button is checked at once. The redraw then sets every row's radio from
		// selectedPlaylist.
		radioButton.setChecked(true);
		adapter.playerView.selectedPlaylist = position;
		adapter.playerView.playlistAdapter.notifyDataSetChanged();
	}

}

/*
 * Handles a tap on a row's radio button. It checks the button at once, stores the row's position
 * as selectedPlaylistIndex and refreshes the adapter, whose redraw unchecks the buttons in the
 * other rows.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.RadioButton;

final class PlaylistRadioClickListener3 implements View.OnClickListener {

	final PlaylistAdapter3 adapter;

	private final RadioButton radio;

	private final int position;

	PlaylistRadioClickListener3(PlaylistAdapter3 ie, RadioButton rb, int position) {
		adapter = ie;
		radio = rb;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 选中当前项
		radio.setChecked(true);
		adapter.owner.selectedPlaylistIndex = this.position;
		adapter.owner.playlistAdapter.notifyDataSetChanged();

	}
}

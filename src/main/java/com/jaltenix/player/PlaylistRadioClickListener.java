package com.jaltenix.player;

import android.view.View;
import android.widget.RadioButton;

final class PlaylistRadioClickListener implements View.OnClickListener {

	final PlaylistAdapter parent;
	private final RadioButton radioButton;
	private final int position;

	PlaylistRadioClickListener(PlaylistAdapter infoAdapter,
			RadioButton radioButton, int position) {
		this.parent = infoAdapter;
		this.radioButton = radioButton;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Checked at once for feedback. The adapter refresh then redraws every row from
		// selectedPlaylistPos, unchecking the previous choice.
		radioButton.setChecked(true);
		parent.fragment.selectedPlaylistPos = position;
		parent.fragment.infoAdapter.notifyDataSetChanged();
	}
}

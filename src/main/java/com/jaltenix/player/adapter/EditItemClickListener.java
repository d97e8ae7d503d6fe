/*
 * Flips the selected flag of the audio entry at the captured position in the edit adapter's list,
 * then redraws so the row shows the new state.
 */
package com.jaltenix.player.adapter;

import android.view.View;

import com.jaltenix.player.entity.AudioInfo;

final class EditItemClickListener implements View.OnClickListener {
	
	final EditViewAdapter adapter;
	private final int position;
	
	EditItemClickListener(final EditViewAdapter adapter, final int id) {
		this.adapter = adapter;
		this.position = id;
	}

	@Override
	public final void onClick(final View v) {
		
		
		((AudioInfo) adapter.audioList.get(position)).setSelected(!((AudioInfo) adapter.audioList.get(position)).getSelected());
		adapter.notifyDataSetChanged();
	}
	
}

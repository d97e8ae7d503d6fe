/*
 * Toggles select-all in edit mode. It flips allSelected, swaps the button text, sets every song's
 * selected flag to match and refreshes the edit adapter.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.player.entity.AudioInfo;

final class SelectAllListener implements View.OnClickListener {
	final AudioListPage fragment;

	SelectAllListener(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(View v) {
		// An empty edit adapter leaves the flag and the button text unchanged.
		if (fragment.editAdapter.getCount() == 0) {
		} else {
			if (fragment.allSelected) {
				fragment.allSelected = false;
				fragment.contentView.getEdit_seall().setText(
						fragment.context.getResources().getString(
								R.string.selectall));
			} else {
				fragment.allSelected = true;
				fragment.contentView.getEdit_seall().setText(
						fragment.context.getResources().getString(
								R.string.selectallcancel));
			}
			// Every entry in audioList gets the new value, so a partly selected list becomes
			// either all selected or all cleared.
			for (int i = 0; i < fragment.audioList.size(); i++) {
				AudioInfo media = (AudioInfo) fragment.audioList.get(i);
				media.setSelected(fragment.allSelected);
			}
			fragment.editAdapter.notifyDataSetChanged();
		}
	}
}

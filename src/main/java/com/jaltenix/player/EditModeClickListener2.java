package com.jaltenix.player;

import android.view.View;

final class EditModeClickListener2 implements View.OnClickListener {
	final AudioListPage fragment;

	EditModeClickListener2(AudioListPage fragment) {
		this.fragment = fragment;
	}

	/**
	 * Switches the content view to edit mode and redraws it. editMode is static, so all
	 * AudioListPage instances share it.
	 */
	public final void onClick(View v) {
		fragment.contentView.switchToEdit();
		fragment.rootView.invalidate();
		AudioListPage.editMode = true;
		// Runs after editMode is set, so the header is built for edit mode.
		fragment.updateHeaderView();
	}
}

/*
 * Closes the MusicSearchDialog's dialog when the attached view is clicked, whichever view that is.
 */
package com.jaltenix.player;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	DismissClickListener(MusicSearchDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.dialog.dismiss();
	}

    final MusicSearchDialog owner;
}

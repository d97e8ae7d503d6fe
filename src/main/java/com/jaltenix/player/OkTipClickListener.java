/*
 * Closes the tip dialog when OK is pressed. Dismissing it fires the dismiss listener that
 * PushTipDialog registered.
 */
package com.jaltenix.player;

import android.view.View;

final class OkTipClickListener implements View.OnClickListener {
	OkTipClickListener(PushTipDialog parent) {
		this.dialog = parent;
	}

	final PushTipDialog dialog;

	@Override
	public final void onClick(View v) {
		this.dialog.dialog.dismiss();
	}
}

/*
 * Click listener that closes host.dialog, which must be non-null by the time the bound view is
 * clicked.
 */
package com.jaltenix.player;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final OnlineMusicView host;

	DialogDismissListener(OnlineMusicView paramMainView) {
		this.host = paramMainView;
	}

	@Override
	public final void onClick(View paramView) {
		host.dialog.dismiss();
	}
}

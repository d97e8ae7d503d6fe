/*
 * Closes the Synchronous activity by finishing it when the view is clicked.
 */
package com.jaltenix.player;

import android.view.View;

final class SynchronousCloseClickListener implements
		View.OnClickListener {
	final Synchronous synchronous;

	SynchronousCloseClickListener(Synchronous synchronous) {
		this.synchronous = synchronous;
	}

	public final void onClick(View v) {
		synchronous.finish();
	}
}

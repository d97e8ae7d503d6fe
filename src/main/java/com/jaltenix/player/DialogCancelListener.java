/*
 * Cancel-button handler for the new-playlist dialog. It only logs, and leaves closing the dialog
 * to AlertDialog's own button handling.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.util.LogUtil;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	private final CateListView owner;

	DialogCancelListener(CateListView view) {
		owner = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		LogUtil.error("lyl", "back");
	}
}

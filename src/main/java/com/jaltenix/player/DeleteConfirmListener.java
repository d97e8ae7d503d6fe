/*
 * OK handler of the delete-selected dialog. It calls deleteSongs on the page reached through the
 * DeleteSelectedListener that created it.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteSelectedListener parent;

	DeleteConfirmListener(DeleteSelectedListener deleteSelectedListener) {
		this.parent = deleteSelectedListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteSongs();
	}
}

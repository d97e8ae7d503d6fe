/*
 * Applies the results of the worker threads on the thread whose looper this handler was created
 * with. Code 2 reloads after a removal and dismisses the delete dialog. Code 4 dismisses it with a
 * "select songs" toast. Code 3 reloads after an add and dismisses the add dialog.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OperationHandler extends Handler {
	final AudioListPanel panel;

	OperationHandler(AudioListPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 2) {
			panel.loadAudioInfos();
			panel.view2.invalidate();
			// editAdapter exists here only if edit mode was entered before, which the delete and
			// add buttons require.
			panel.editAdapter.notifyDataSetChanged();
			Toast.makeText(
					panel.context,
					panel.context.getResources().getString(
							R.string.delsongsuccess), Toast.LENGTH_SHORT).show();
			panel.deleteProgressDialog.dismiss();
		} else if (message.what == 4) {
			panel.deleteProgressDialog.dismiss();
			Toast.makeText(
					panel.context,
					panel.context.getResources().getString(
							R.string.delsongforselect), Toast.LENGTH_SHORT).show();
		} else if (message.what == 3) {
			panel.loadAudioInfos();
			panel.view2.invalidate();
			panel.editAdapter.notifyDataSetChanged();
			Toast.makeText(
					panel.context,
					panel.context.getResources().getString(
							R.string.addsongsuccess), Toast.LENGTH_SHORT)
					.show();
			panel.addProgressDialog.dismiss();
		}
	}
}

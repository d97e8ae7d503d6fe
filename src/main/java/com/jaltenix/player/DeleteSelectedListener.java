/*
 * Click handler for deleting the selected songs. It asks for confirmation when the page has a
 * selection and otherwise only shows a toast.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class DeleteSelectedListener implements View.OnClickListener {
	final AudioListPage fragment;

	DeleteSelectedListener(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is built on every click but shown only when hasSelected returns true.
		// Confirming it goes to DeleteConfirmListener.
		AlertDialog deleteDialog = new AlertDialog.Builder(fragment.context)
				.setTitle(
						fragment.context.getResources().getString(
								R.string.delselectmusic))
				.setMessage("确定删除选中的歌曲吗？")
				.setPositiveButton(R.string.ok, new DeleteConfirmListener(this))
				.setNegativeButton(R.string.cancle, null).create();
		if (fragment.hasSelected()) {
			deleteDialog.show();
		} else {

			Toast.makeText(
					fragment.context,
					fragment.context.getResources().getString(
							R.string.addsongforselect), Toast.LENGTH_SHORT)
					.show();
		}
	}
}

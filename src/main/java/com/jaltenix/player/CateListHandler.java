/*
 * Runs on the UI thread after each CateLoadTask pass. It dismisses the loading dialog and, on the
 * first pass, attaches a CatilistviewAdapter over the view's items, in folder mode for folder
 * lists. On every pass it then notifies the adapter of changes.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.adapter.CatilistviewAdapter;

final class CateListHandler extends Handler {
	private final CateListView owner;

	CateListHandler(CateListView view) {
		owner = view;
	}


	@Override
	public final void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		if (owner.adapter == null) {
			owner.adapter = new CatilistviewAdapter(owner.items, owner.context);
			if (owner.listType.equals("文件夹列表")) {
				owner.adapter.setFolder(true);
			}
			owner.listView.setAdapter(owner.adapter);
		}
		owner.adapter.notifyDataSetChanged();
	}

}

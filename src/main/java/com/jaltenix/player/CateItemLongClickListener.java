/*
 * Long-press handler for category rows that does nothing and returns false, so the long press is
 * reported as not consumed.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class CateItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	private final CateListView owner;

	CateItemLongClickListener(CateListView view) {
		owner = view;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		return false;
	}
}

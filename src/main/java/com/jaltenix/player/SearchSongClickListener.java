/*
 * Shows the search toast, then searches with the adapter's song name at this row's position, which
 * also posts the result Intent to the adapter's handler.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.ui.MyToast;

final class SearchSongClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchSongClickListener(final SearchResultAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		MyToast.makeTextForSearch(adapter.context);
		adapter.search(adapter.songNames[position]);
	}
}

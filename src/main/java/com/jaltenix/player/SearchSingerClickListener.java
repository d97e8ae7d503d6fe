/*
 * Shows the search toast and searches with the panel's hotSingers entry at this row's position,
 * read from the owner panel rather than from the adapter's singer array.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.ui.MyToast;

final class SearchSingerClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchSingerClickListener(final SearchResultAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		MyToast.makeTextForSearch(adapter.context);
		adapter.search(adapter.owner.hotSingers[position]);
	}
}

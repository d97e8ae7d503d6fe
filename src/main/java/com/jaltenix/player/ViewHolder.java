/*
 * Caches a row's singer and song TextViews so getView can rebind a recycled row without looking
 * them up again.
 */
package com.jaltenix.player;

import android.widget.TextView;

final class ViewHolder {
	final SearchResultAdapter adapter;
	
	TextView	singerView;
	TextView	songView;
	ViewHolder(final SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}

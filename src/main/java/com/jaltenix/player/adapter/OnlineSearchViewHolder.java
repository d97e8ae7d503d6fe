/*
 * Caches the four child views of one search result row, so a recycled row skips repeated
 * findViewById lookups.
 */
package com.jaltenix.player.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OnlineSearchViewHolder {
	TextView songName;
	TextView singer;
	TextView duration;
	ImageView addButton;
	
	final OnlineSearchListAdapter adapter;
	
	OnlineSearchViewHolder(final OnlineSearchListAdapter adapter)
	{
		this.adapter = adapter;
	}
}

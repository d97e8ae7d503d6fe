/*
 * Runs SearchPanel.search with the text of a tapped search-frame entry; this path saves no
 * keyword.
 */
package com.jaltenix.player;

import com.jaltenix.ui.SearchFrame.OnTextViewClickListener;

final class SearchResultListener implements OnTextViewClickListener{
	
	final SearchPanel owner;
	
	SearchResultListener(SearchPanel mp)
	{
		this.owner = mp;
	}

	@Override
	public final void OnTextViewClick(String keword) {
		owner.search(keword);
	}

}

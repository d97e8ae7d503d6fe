/*
 * Sets the static SearchFrame.animating to 10 from all three text-change callbacks of the panel's
 * search field, so every edit stores the same value before, during and after the change.
 */
package com.jaltenix.player;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaltenix.ui.SearchFrame;

final class SearchTextWatcher implements TextWatcher{
	final SearchPanel owner;

	SearchTextWatcher(SearchPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		SearchFrame.animating=10;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		SearchFrame.animating=10;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		SearchFrame.animating=10;
	}	


}

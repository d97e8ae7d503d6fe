/*
 * A click listener that does nothing on click; it only holds the DialogHelper passed to it.
 */
package com.jaltenix.util;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener
{
	final DialogHelper owner;

	EmptyClickListener (DialogHelper owner_)
	{
		owner = owner_;
	}
	@Override
	public void onClick(View v) 
	{}
	
}

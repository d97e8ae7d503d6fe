/*
 * Reports the clicked view's tag, as a string, to the frame's textClickListener; with no listener
 * set, the click does nothing.
 */
package com.jaltenix.ui;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	final SearchFrame frame;
	
	SearchClickListener(SearchFrame frame) {
		this.frame=frame;
	}

	public final void onClick(View v) {
		
		   if (frame.textClickListener != null)
               frame.textClickListener.OnTextViewClick(v.getTag().toString());
	}

}

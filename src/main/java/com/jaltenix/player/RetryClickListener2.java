/*
 * Like the reload button, each click posts empty message 2 to host.parentHandler.
 */
package com.jaltenix.player;

import android.view.View;

final class RetryClickListener2
    implements android.view.View.OnClickListener
{
	final OnlineSongListPage host;

	RetryClickListener2(OnlineSongListPage view) {
		super();
		host = view;
	}

	public void onClick(View view) {
		host.parentHandler.sendEmptyMessage(2);
	}
}

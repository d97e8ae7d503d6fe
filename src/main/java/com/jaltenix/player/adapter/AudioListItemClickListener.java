/*
 * Forwards a click on one audio list row to the adapter's listener, passing the row position fixed
 * at construction, and does nothing when no listener is set.
 */
package com.jaltenix.player.adapter;

import android.view.View;

final class AudioListItemClickListener implements View.OnClickListener
{
	final AudioListViewAdapter adapter;
	private final int position;

	AudioListItemClickListener(final AudioListViewAdapter adapter, final int pos)
	{
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(final View v)
	{
		if (adapter.listener != null)
			adapter.listener.onItemClicked(this.position);
	}
}

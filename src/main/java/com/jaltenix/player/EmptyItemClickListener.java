/*
 * Item-click listener for an AudioListPage list that does nothing on a click; it keeps the owning
 * page but does not read it.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

/** {@link AdapterView.OnItemClickListener} that ignores item clicks. */
final class EmptyItemClickListener implements AdapterView.OnItemClickListener
{
	final AudioListPage owner;

	EmptyItemClickListener(AudioListPage owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		return;
	}
}

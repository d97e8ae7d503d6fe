/*
 * Leaves edit mode on the owning AudioListPage: the list returns to normal, the root view redraws,
 * the class-wide editMode flag is cleared, and the header is rebuilt afterwards.
 */
package com.jaltenix.player;

import android.view.View;

/** {@link View.OnClickListener} for exiting editMode. */
final class ModeSwitchClickListener implements View.OnClickListener
{
	final AudioListPage owner;

	ModeSwitchClickListener(AudioListPage owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		owner.contentView.switchToNormal();
		owner.rootView.invalidate();
		AudioListPage.editMode = false;
		owner.updateHeaderView();
	}
}

/*
 * Click listener whose onClick does nothing.
 */
package com.jaltenix.player;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
	NoOpClickListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}
	
	final PlayerView playerView;

	@Override
	public final void onClick(View view)
	{
	}

}

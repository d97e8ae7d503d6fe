/*
 * Volume button handler that toggles playerView.volumePopup. It closes the popup if it is showing;
 * otherwise it resets the volume bar and shows the popup under volumeImage.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

final class VolumeButtonListener implements View.OnClickListener
{

	VolumeButtonListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}

	
	final PlayerView playerView;

	@Override
	public final void onClick(View v)
	{
		Activity activity = (Activity) playerView.context;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// centerX holds the full display width in pixels and is used as the popup's x offset.
		int centerX = dm.widthPixels;
		if ((playerView.volumePopup != null) && (playerView.volumePopup.isShowing()))
		{
			playerView.volumePopup.dismiss();
		} else
		{
			// The volume bar is reset before each showing.
			playerView.volumeSeekBar.reSetVol();
			playerView.volumePopup.showAsDropDown(playerView.volumeImage, centerX, 0);
		}
	}

}

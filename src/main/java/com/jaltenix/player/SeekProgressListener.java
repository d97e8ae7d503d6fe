/*
 * Turns user drags of the seek bar into a target time in playerView.seekPosition. The seek itself
 * happens in SeekTouchListener on release.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.widget.SeekBar;

final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener
{

	SeekProgressListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}
	
	final PlayerView playerView;

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser)
	{
		// Progress changes made by code are ignored.
		if (fromUser)
			try
			{
				// Progress is treated as a percentage of the duration. Example: progress 25 with
				// duration 200000 gives 50000.
				playerView.seekPosition = (progress
						* playerView.playService.getDuration() / 100);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{

	}

}

/*
 * Sets playerView.userSeeking while the seek bar is pressed, and on release seeks to seekPosition.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

final class SeekTouchListener implements View.OnTouchListener
{

	SeekTouchListener(PlayerView playerView2)
	{
		this.playerView=playerView2;
	}
	
	final PlayerView playerView;

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Action 0 is ACTION_DOWN and action 1 is ACTION_UP.
		if (event.getAction() == 0)
			playerView.userSeeking = true;
		if (event.getAction() == 1)
			try
			{
				playerView.playService.seekTo(playerView.seekPosition);
				// The flag is cleared only after seekTo returns without an exception.
				playerView.userSeeking = false;
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		// Returning false lets the seek bar handle the touch, and that updates seekPosition
		// through SeekProgressListener.
		return false;
	}

}

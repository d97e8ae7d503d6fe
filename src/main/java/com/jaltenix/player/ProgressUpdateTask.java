package com.jaltenix.player;

import android.os.RemoteException;

/**
 * Periodic UI refresh. Each run reposts progressUpdateTask after 200 ms.
 */
final class ProgressUpdateTask implements Runnable
{

	ProgressUpdateTask(PlayerView playerView2)
	{
		this.playerView = playerView2;
	}

	final PlayerView playerView;

	@Override
	public final void run()
	{
		// With no service the loop stops and is not reposted.
		if (playerView.playService == null)
			return;
		// Until data arrives the flipper is cleared every tick. fillTipFlipper runs once, when
		// the loaded size first exceeds 0.
		if (!playerView.tipsFilled)
		{
			playerView.newsFlipper.removeAllViews();
			try
			{
				if (playerView.playService.getCachedEntryCount() > 0)
				{
					playerView.tipsFilled = true;
					PlayerView.fillTipFlipper(playerView);
				}
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}

		long now = System.currentTimeMillis();
		if (now - playerView.lastTickTime >= 1000)
		{
			// refresh the progress at most once per second
			PlayerView.updateProgress(playerView);
			playerView.lastTickTime = now;
		}
		// Lyrics update on every tick, not just once per second.
		PlayerView.updateLyric(playerView);
		playerView.uiHandler.postDelayed(playerView.progressUpdateTask, 200);
	}
}

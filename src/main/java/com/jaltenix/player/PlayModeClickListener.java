/*
 * On click, fetches the play service from MainView again and advances its play mode one step
 * through 1 to 4. It then has PlayerView announce the mode.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;

final class PlayModeClickListener implements View.OnClickListener
{

	PlayModeClickListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}

	
	final PlayerView playerView;

	@Override
	public final void onClick(View v)
	{
		// The reference is refreshed on every click. With no service, the click does nothing.
		playerView.playService = MainView.getPlayService();
		if (playerView.playService == null)
			return;
		try
		{
			// Example: 4 wraps to 1 and 2 becomes 3. Any value below 4, even 0, just gains 1.
			playerView.playMode = playerView.playService.getPlayMode();
			// cycle through modes 1..4
			if (playerView.playMode < 4)
				playerView.playMode = playerView.playMode + 1;
			else
				playerView.playMode = 1;
			playerView.playService.setPlayMode(playerView.playMode);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		// This runs even when a remote call failed, and announces whatever playMode holds.
		PlayerView.announcePlayMode(playerView);
	}

}

/*
 * Closes the lyric download dialog that LyricDownloadListener shows when message 1 arrives. Other
 * codes are ignored.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler
{

	DismissHandler(PlayerView playerView2)
	{
		this.playerView = playerView2;
	}

	final PlayerView playerView;

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				playerView.lyricDownloadDialog.dismiss();
				break;
		}
	}

}

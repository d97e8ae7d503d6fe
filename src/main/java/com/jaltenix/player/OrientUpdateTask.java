package com.jaltenix.player;

final class OrientUpdateTask implements Runnable
{

	OrientUpdateTask(ScreenOrientView orientView)
	{
		this.orientView=orientView;
	}

	final ScreenOrientView orientView;

	@Override
	public final void run()
	{
		// Stops repeating when there is no service. Otherwise it refreshes the lyric and reposts
		// lyricRefreshTask after 200 ms.
		if (orientView.playService == null)
			return;

		orientView.refreshLyric();

		orientView.handler.postDelayed(orientView.lyricRefreshTask, 200);

	}

}

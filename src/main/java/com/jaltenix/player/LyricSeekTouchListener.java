/*
 * Lets the user drag over the lyric view to pick a line to seek to. A press shows the time labels
 * and line marker and stops the lyric auto-refresh. Each move turns vertical distance into a line
 * offset, shows that line's times and highlights it. Release hides the labels, restarts refresh
 * when the service state is 100, and seeks only for a mostly vertical drag. State is shared with
 * ScreenOrientView through touchDownX/Y, playService, handler and lyricRefreshTask.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.util.TimeFormat;

final class LyricSeekTouchListener implements View.OnTouchListener
{

	LyricSeekTouchListener(ScreenOrientView orientView)
	{
		this.orientView=orientView;
	}
	
	final ScreenOrientView orientView;

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{

		// Action 0 is ACTION_DOWN. The start point is stored before the offset is computed, so a
		// press gives an offset of 0.
		if (event.getAction() == 0)
		{
			orientView.touchDownX = event.getX();
			orientView.touchDownY = event.getY();
		}
		int seekOffset;
		TextView beginText = (TextView) orientView
				.findViewById(R.id.begintime_txt);
		TextView endText = (TextView) orientView
				.findViewById(R.id.endtime_txt);
		ImageView lrcline = (ImageView) orientView
				.findViewById(R.id.lrcline);

		try
		{
			int startTime = orientView.playService.getPosition();

			// Each line counts as font height plus 10 px. Example: with font height 30, moving up
			// from y 500 to 420 gives round(80 / 40) = 2 lines. Moving down gives a negative
			// count.
			int lineOffset = Math
					.round((orientView.touchDownY - event.getY())
							/ (orientView.lyricView.getFontHeight()+10));// 向上多少行

			seekOffset = orientView.lyricView.getDestPos(startTime,
					lineOffset);

			beginText.setText(TimeFormat.formatTime(seekOffset));
			endText.setText(TimeFormat.formatTime(orientView.lyricView
					.getlinendTime(startTime, lineOffset)));

			if (event.getY() > orientView.touchDownY)
			{
				orientView.lyricView.setCurrentLine(seekOffset);
			}
			if (event.getY() < orientView.touchDownY)
			{
				orientView.lyricView.setCurrentLine(seekOffset);
			}
		} catch (RemoteException e1)
		{
			// If the service call fails, the seek target falls back to 0.
			seekOffset = 0;
			e1.printStackTrace();
		}
		if (event.getAction() == 0)
		{
			try
			{
				// On a press the target becomes the current position, so a tap without movement
				// keeps playback where it is.
				seekOffset = orientView.playService.getPosition();
				beginText.setVisibility(View.VISIBLE);
				endText.setVisibility(View.VISIBLE);
				lrcline.setVisibility(View.VISIBLE);
			} catch (RemoteException e1)
			{
				e1.printStackTrace();
			}

			// Auto-refresh is stopped during the drag so it does not move the highlighted line.
			orientView.handler.removeCallbacks(orientView.lyricRefreshTask);
			orientView.touchDownX = (int) event.getX();
			orientView.touchDownY = (int) event.getY();
		}

		// Action 1 is ACTION_UP. At this point seekOffset was computed from the release point.
		if (event.getAction() == 1)
		{
			beginText.setVisibility(View.INVISIBLE);
			endText.setVisibility(View.INVISIBLE);
			lrcline.setVisibility(View.INVISIBLE);

			try
			{

				if (orientView.playService
						.getAudioState() == 100)
				{
					orientView.handler.post(orientView.lyricRefreshTask);
				}
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}

			// A seek needs vertical travel over 100 px and horizontal travel under 100 px. For
			// example, dy 150 with dx 40 seeks, while dy 80 does not.
			if ((Math.abs(event.getY() - orientView.touchDownY) > 100)
					&& (Math.abs(event.getX() - orientView.touchDownX) < 100))
			{
				try
				{
					orientView.touchDownY = event.getY();
					orientView.playService.seekTo(seekOffset);

				} catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}
		// Consuming every event keeps the move and up events coming to this listener.
		return true;
	}

}

/*
 * Lets the user drag the landscape lyric to preview a line and seek to it. Each touch event turns
 * the vertical drag from the touch-down point into a line step, shows that line's start and end
 * times and moves the highlighted line. Touch-down pauses the lyric refresh runnable. Touch-up
 * restarts it and, for a mostly vertical drag, seeks the service to the chosen line.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.util.TimeFormat;

final class LyricTouchListener implements View.OnTouchListener {

	final LandscapePlayerView landscapeView;

	LyricTouchListener(LandscapePlayerView landscapeView) {
		this.landscapeView = landscapeView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			landscapeView.downX = event.getX();
			landscapeView.downY = event.getY();
		}
		// The time labels and the marker line are looked up in the hosting activity's layout on
		// every event, not inside the lyric view.
		TextView tv_BeginTime = (TextView) ((Activity) landscapeView.context)
				.findViewById(R.id.begintime_txt);
		TextView tv_EndTime = (TextView) ((Activity) landscapeView.context)
				.findViewById(R.id.endtime_txt);
		ImageView lineImage = (ImageView) ((Activity) landscapeView.context)
				.findViewById(R.id.lrcline);
		// If getPosition throws, this stays 0, and a qualifying touch-up then seeks to 0.
		int lastSentenceStartTime = 0;
		try {

			int position = landscapeView.playService.getPosition();
			// Lines are spaced at font height plus 10 px. With a 30 px font, dragging up 80 px
			// gives 80 / 40 = 2, two lines ahead, while dragging down gives a negative step. On
			// touch-down the start point was just recorded, so the step is 0.
			int step = Math.round((landscapeView.downY - event.getY())
					/ (landscapeView.lyricView.getFontHeight() + 10));
			lastSentenceStartTime = landscapeView.lyricView.getDestPos(
					position, step);
			tv_BeginTime.setText(TimeFormat.formatTime(lastSentenceStartTime));
			long lastSentenceEndTime = landscapeView.lyricView.getlinendTime(
					position, step);
			tv_EndTime.setText(TimeFormat.formatTime(lastSentenceEndTime));

			// Any vertical offset, up or down, moves the highlight; with no offset the line is
			// left as it is.
			if (event.getY() > landscapeView.downY) {
				landscapeView.lyricView
						.setCurrentLine(lastSentenceStartTime);
			}
			if (event.getY() < landscapeView.downY) {
				landscapeView.lyricView
						.setCurrentLine(lastSentenceStartTime);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {

				int position = landscapeView.playService.getPosition();

				tv_BeginTime.setVisibility(View.VISIBLE);
				tv_EndTime.setVisibility(View.VISIBLE);
				lineImage.setVisibility(View.VISIBLE);

			} catch (RemoteException e) {
				e.printStackTrace();
			}

			// Stopping the 200 ms refresh keeps it from pulling the highlight back to the playing
			// line during the drag.
			landscapeView.uiHandler
					.removeCallbacks(landscapeView.lyricRefreshRunnable);
			landscapeView.downX = (int) event.getX();
			landscapeView.downY = (int) event.getY();

		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			tv_BeginTime.setVisibility(View.INVISIBLE);
			tv_EndTime.setVisibility(View.INVISIBLE);
			lineImage.setVisibility(View.INVISIBLE);

			try {
				// The refresh resumes only when the audio state is 100, the same code
				// UpdateUiHandler answers by starting the refresh.
				if (landscapeView.playService.getAudioState() == 100) {
					landscapeView.uiHandler
							.post(landscapeView.lyricRefreshRunnable);
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}

			// 纵向滑动足够远且横向偏移较小时跳转到选中的歌词位置
			if ((Math.abs(event.getY() - landscapeView.downY)) > 100
					&& (Math.abs(event.getX() - landscapeView.downX)) < 100) {
				// For example, a drag of 150 px vertically and 20 px horizontally seeks, while a
				// 60 px vertical drag does not.
				try {
					landscapeView.downY = event.getY();
					landscapeView.playService
							.seekTo((int) lastSentenceStartTime);

				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
			}
		}
		// Returning true claims the whole gesture, so the view keeps receiving move and up events.
		return true;
	}
}

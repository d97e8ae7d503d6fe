/*
 * Touch handler that lets the user drag the lyrics to preview another line and seek to it. It
 * shares touchDownX/Y, playService, stateHandler and lyricRefresher with LyricPanel, pausing the
 * refresh on press and resuming it on release.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.util.TimeFormat;

final class LyricTouchListener2 implements View.OnTouchListener {

	final LyricPanel panel;

	LyricTouchListener2(LyricPanel panel) {
		this.panel = panel;
	}

	public boolean onTouch(View touchedView, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			panel.touchDownX = event.getX();
			panel.touchDownY = event.getY();
		}
		int d2 = 0;
		TextView beginTime = (TextView) panel.view
				.findViewById(R.id.begintime_txt);
		TextView endTime = (TextView) panel.view
				.findViewById(R.id.endtime_txt);
		ImageView lrcLine = (ImageView) panel.view.findViewById(R.id.lrcline);
		try {
			int d = panel.playService.getPosition();
			// Drag distance in whole lines: with font height 30, each 40 px counts as one line, so
			// dragging up 80 px gives 2 and dragging down gives a negative count.
			int n = Math.round((panel.touchDownY - event.getY())
					/ (panel.lyricView.getFontHeight() + 10));
			// d2, the start of the target line, is both the begin time shown and the seek position
			// used on release.
			d2 = panel.lyricView.getDestPos(d, n);
			long time = d2;
			beginTime.setText(TimeFormat.formatTime(time));
			endTime.setText(TimeFormat.formatTime(panel.lyricView.getlinendTime(d, n)));
			if (event.getY() > panel.touchDownY) {
				panel.lyricView.setCurrentLine(d2);
			}
			if (event.getY() < panel.touchDownY) {
				panel.lyricView.setCurrentLine(d2);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The press shows the labels and marker and cancels the pending refresh, so the refresh
		// cannot reset the highlighted line during the drag.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				int position = panel.playService.getPosition();
				beginTime.setVisibility(View.VISIBLE);
				endTime.setVisibility(View.VISIBLE);
				lrcLine.setVisibility(View.VISIBLE);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			panel.stateHandler.removeCallbacks(panel.lyricRefresher);
			panel.touchDownX = (int) event.getX();
			panel.touchDownY = (int) event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			beginTime.setVisibility(View.INVISIBLE);
			endTime.setVisibility(View.INVISIBLE);
			lrcLine.setVisibility(View.INVISIBLE);
			try {
				// The refresh resumes only while the service is playing (state 100).
				int playState = panel.playService.getAudioState();
				if (playState == 100) {
					panel.stateHandler.post(panel.lyricRefresher);
				}
			} catch (RemoteException e3) {
				e3.printStackTrace();
			}
			/** 控制滑动距离 */
			if (Math.abs(event.getY() - panel.touchDownY) > 100
					&& Math.abs(event.getX() - panel.touchDownX) < 100) {
				// Seeks only when the vertical move exceeds 100 px and the sideways move stays
				// under 100 px; for example, 500 to 380 with 20 px sideways seeks.
				try {
					panel.touchDownY = event.getY();
					panel.playService.seekTo(d2);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		}
		// Consuming every event, ACTION_DOWN included, keeps the move and up events arriving here.
		return true;
	}
}

/*
 * Lyric page of the player: it builds a lyric view sized to the free screen area and a spinner
 * dialog for lyric downloads, and it handles menu commands and drag gestures. Play-state codes
 * reach LyricStateHandler through sendStateMessage. That handler loads the sentences and starts
 * LyricRefreshTask, which repaints the lyric view and reposts itself on stateHandler. A drag over
 * the lyrics stops that refresh and previews the target line and time. On release it may seek the
 * play service and restart the refresh. The helper classes read and write playService, sentences,
 * touchDownX/Y and the handlers directly.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

import unnamed.MenuItem;

public final class LyricPanel extends BasePanel implements
		GestureDetector.OnGestureListener {
	Context context;
	GestureDetector gestureDetector;
	private Intent intent;
	private int layoutId;
	ProgressDialog downloadDialog;
	/**
	 * Parsed lyric sentences; LyricStateHandler replaces or clears this list, and LyricRefreshTask
	 * hands it to the lyric view.
	 */
	ArrayList sentences = new ArrayList();
	private Handler messageHandler;
	/**
	 * Repaint task that reschedules itself; every post here goes through stateHandler, so
	 * stateHandler.removeCallbacks stops it.
	 */
	Runnable lyricRefresher = new LyricRefreshTask(this);
	Handler dismissHandler = new LyricDismissHandler(this);
	View emptyLyricFrame;
	TextView emptyLyricInfo;
	LyricMyView lyricView;
	/**
	 * Starts null; sendStateMessage and handleCommand refresh it from MainView, and it may still
	 * be null afterwards.
	 */
	IPlayService playService;
	Handler stateHandler = new LyricStateHandler(this);
	private View.OnTouchListener touchListener = new LyricTouchListener2(this);

	public LyricPanel(Context context, Intent intent, Handler messageHandler) {
		this.context = context;
		this.intent = intent;
		layoutId = R.layout.view_lyric;
		this.messageHandler = messageHandler;
		title = getClass().getName();
		view = LayoutInflater.from(this.context)
				.inflate(R.layout.view_lyric, null);
		view.setTag(title);
		lyricView = (LyricMyView) view.findViewById(R.id.lyric);
		emptyLyricFrame = view.findViewById(R.id.emptylyricframe);
		emptyLyricInfo = (TextView) view.findViewById(R.id.emptylyric_info);
		emptyLyricFrame.setVisibility(View.GONE);
		lyricView.requestFocusFromTouch();
		lyricView.setFocusable(true);
		lyricView.setFocusableInTouchMode(true);

		Activity mActivity = (Activity) this.context;
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		Rect rect = new Rect();
		mActivity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		// The context must be an Activity whose layout has R.id.foot; otherwise the cast above or
		// getHeight() throws.
		View foot = mActivity.findViewById(R.id.foot);
		int height2 = foot.getHeight();
		int statusBarHeight = rect.top;
		int showWidth = mDisplayMetrics.widthPixels;
		int contentHeight = mDisplayMetrics.heightPixels;
		// The lyric area is the display height minus the status bar (top of the visible frame)
		// minus the foot bar. Example: an 800 px display, a 25 px status bar and a 100 px foot
		// give 675 px. If the foot has not been laid out yet, getHeight() is 0 and only the status
		// bar is subtracted.
		int showHeight = contentHeight - statusBarHeight - height2;

		lyricView.setWidth(showWidth);
		lyricView.setHeight(showHeight);

		downloadDialog = new ProgressDialog(this.context);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		downloadDialog.setTitle("下载歌词");
		downloadDialog.setMessage("下载歌词中...");
		downloadDialog.setIndeterminate(false);
		// The dialog is only built here; SearchLyricClickListener shows it and LyricDismissHandler
		// dismisses it.
		downloadDialog.setCancelable(true);

		gestureDetector = new GestureDetector(this);
	}

	/**
	 * Fetches the service again and posts the code only when the service is non-null, because
	 * LyricStateHandler calls the service on every message.
	 */
	public void sendStateMessage(int state) {
		this.playService = MainView.getPlayService();
		if (this.playService != null) {
			stateHandler.sendEmptyMessage(state);
		}
	}

	/**
	 * Nothing to do here; lyricRefresher drives the repainting instead.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * Touch-down point, shared with LyricTouchListener2; a release compares against it to decide
	 * whether to seek.
	 */
	float touchDownX = 0;
	float touchDownY = 0;

	/**
	 * Same drag-to-seek logic as LyricTouchListener2, except that ACTION_UP checks getAudioState()
	 * instead of getPlayMode() before restarting the refresh.
	 */
	public void handleLyricTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
			touchDownY = event.getY();
		}
		int d2 = 0;
		TextView beginTime = (TextView) view.findViewById(R.id.begintime_txt);
		TextView endTime = (TextView) view.findViewById(R.id.endtime_txt);
		ImageView lrcLine = (ImageView) view.findViewById(R.id.lrcline);
		try {
			int d = playService.getPosition();
			// Lines dragged: the vertical distance divided by one line height (font height plus 10
			// px), rounded. Example: with font height 30, moving up from y 500 to 420 gives 80 /
			// 40 = 2 lines forward; moving down gives a negative count.
			int n = Math.round((touchDownY - event.getY())
					/ (lyricView.getFontHeight() + 10));
			// d2 is the start of the line n lines away; it is shown as the begin time and kept for
			// the seek on release.
			d2 = lyricView.getDestPos(d, n);
			long time = d2;
			beginTime.setText(TimeFormat.formatTime(time));
			endTime.setText(TimeFormat.formatTime(lyricView.getlinendTime(d, n)));
			// The line is highlighted only after vertical movement; at exactly the down point
			// neither branch runs.
			if (event.getY() > touchDownY) {
				lyricView.setCurrentLine(d2);
			}
			if (event.getY() < touchDownY) {
				lyricView.setCurrentLine(d2);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Pressing shows the time labels and marker line and stops the refresh, so the refresh
		// cannot reset the dragged line.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				int position = playService.getPosition();
				beginTime.setVisibility(View.VISIBLE);
				endTime.setVisibility(View.VISIBLE);
				lrcLine.setVisibility(View.VISIBLE);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			stateHandler.removeCallbacks(lyricRefresher);
			touchDownX = (int) event.getX();
			touchDownY = (int) event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			beginTime.setVisibility(View.INVISIBLE);
			endTime.setVisibility(View.INVISIBLE);
			lrcLine.setVisibility(View.INVISIBLE);
			try {
				int bufferPercent = playService.getAudioState();
				if (bufferPercent == 100) {
					stateHandler.post(lyricRefresher);
				}
			} catch (RemoteException e3) {
				e3.printStackTrace();
			}
			/** 控制滑动距离 */
			if (Math.abs(event.getY() - touchDownY) > 100
					&& Math.abs(event.getX() - touchDownX) < 100) {
				// Reached only for a mostly vertical drag: more than 100 px up or down and under
				// 100 px sideways. Example: 500 to 380 with 20 px sideways seeks to d2, while an
				// 80 px drag only previews.
				try {
					touchDownY = event.getY();
					playService.seekTo(d2);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Cancels any pending lyricRefresher run; it stays stopped until something posts it again.
	 */
	public void stopLyricRefresh() {
		stateHandler.removeCallbacks(lyricRefresher);
	}

	@Override
	public void handleCommand(int menuId) {
		// The service is fetched again so each dialog uses the current one. menuId is a MenuItem
		// ordinal; a value outside that range makes values()[menuId] throw.
		playService = MainView.getPlayService();
		MenuItem item = MenuItem.values()[menuId];
		switch (item) {
		case MenuScan:
			break;
		case MenuNewPlaylist:
			break;
		case MenuSleepMode:
			DialogHelper.showSleepTimerDialog(this.context, playService);
			break;
		case MenuMore:
			break;
		case MenuSetting:
			DialogHelper.openSettings(this.context);
			break;
		case MenuAbout:
			DialogHelper.showAboutDialog(this.context);
			break;
		case MenuExit:
			DialogHelper.showExitDialog(this.context, this.messageHandler);
			break;
		case MenuSetRing:
			DialogHelper.showRingtoneDialog(this.context, playService);
			break;
		case MenuSearchLyric:
			LayoutInflater searchInflater = LayoutInflater.from(this.context);
			View view3 = searchInflater.inflate(R.layout.alertdialog_searchlryic, null);
			EditText onlyThisText = (EditText) view3
					.findViewById(R.id.search_lryic_et);
			EditText filepathText = (EditText) view3
					.findViewById(R.id.search_lryic_edt_songer);
			// The title field is filled with the current song title unless there is no service or
			// the state is 102; the singer field starts empty.
			try {
				int state = 0;
				if (playService != null) {
					state = playService.getAudioState();
					if (state != 102) {
						String str = playService.getTitle();
						onlyThisText.setText(str);
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Argument order matters: SearchLyricClickListener takes titleText before
			// singerText.
			AlertDialog searchDialog = new AlertDialog.Builder(this.context)
					.setTitle(R.string.searchlyrics)
					.setView(view3)
					.setPositiveButton(R.string.ok,
							new SearchLyricClickListener(this, onlyThisText,
									filepathText))
					.setNegativeButton(R.string.cancle, null).create();
			searchDialog.show();
			break;
		case MenuMusicInfo:
			IPlayService service = this.playService;
			if (service == null) {
				break;
			}
			LayoutInflater infoInflater = LayoutInflater.from(this.context);
			View view = infoInflater.inflate(R.layout.alertdialogmusicinfo, null);
			TextView Title = (TextView) view.findViewById(R.id.Title);
			TextView Artist = (TextView) view.findViewById(R.id.Artist);
			TextView Album = (TextView) view.findViewById(R.id.Album);
			TextView Year = (TextView) view.findViewById(R.id.Year);
			// Each missing tag shows a fixed placeholder; a RemoteException leaves the remaining
			// labels unset, but the dialog still opens.
			try {
				Title.setText("歌曲名："
						+ (service.getTitle() == null ? "未知标题"
								: service.getTitle()));
				Artist.setText("歌手："
						+ (service.getArtist() == null ? "未知艺术家"
								: service.getArtist()));
				Album.setText("专辑名："
						+ (service.getAlbum() == null ? "未知专辑"
								: service.getAlbum()));
				Year.setText("发行年份："
						+ (service.getYear() == null ? "未知年份"
								: service.getYear()));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			AlertDialog musicInfoDialog = new AlertDialog.Builder(this.context)
					.setTitle("歌曲信息")
					.setView(view)
					.setPositiveButton(R.string.ok, null)
					.setNegativeButton(R.string.cancle, null).create();
			musicInfoDialog.show();
			break;
		case MeunHelp:
			DialogHelper.showHelpDialog(this.context);
			break;
		case MeunAdvice:
			DialogHelper.showFeedbackDialog(this.context);
			break;
		case MeunFriends:
			DialogHelper.shareApp(this.context);
			break;
		case MenuErrorInfo:
			DialogHelper.showErrorReportDialog(this.context, playService);
			break;
		case MenuGuide:
			// Sends message 11 to the activity handler, with pos 3 and currentViewId 2 in the
			// intent.
			Intent exitIntent = new Intent();
			exitIntent.putExtra("pos", 3);
			exitIntent.putExtra("currentViewId", 2);
			Message guideMessage = LyricPanel.this.messageHandler
					.obtainMessage();
			guideMessage.what = 11;
			guideMessage.obj = exitIntent;
			LyricPanel.this.messageHandler.sendMessage(guideMessage);
			break;
		}
	}

	/**
	 * GestureDetector callbacks: none of them consumes an event or acts on one.
	 */
	public boolean onDown(MotionEvent event) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}

/*
 * Drives the landscape lyric screen: it inflates the layout, sizes the lyric view and builds a
 * bottom popup with previous, play/pause, next, lock and hide buttons. refresh posts
 * ProgressUpdater, which repeats every 200 ms and calls refreshLyric to move the lyric to the
 * service position; pauseUpdates cancels it. sendStateMessage fetches the play service and
 * forwards a state code to UpdateUiHandler, which fills this object's package fields with the
 * title, artist, album art and lyrics. LyricTouchListener reads and writes downX, downY and the
 * same runnable to scroll and seek by dragging.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.ScreenUtil;
import com.jaltenix.util.SettingValueUtil;

import java.util.ArrayList;

public final class LandscapePlayerView extends BasePanel implements
		View.OnClickListener {

	ImageView albumView;
	LyricMyView lyricView;
	TextView titleView, artistView;
	ImageView pauseButton;
	public View emptyLyricFrame;
	public TextView emptyLyricInfo;
	IPlayService playService;
	public Context context;
	public Handler handler;
	/**
	 * Album art results filled in by UpdateUiHandler: the decoded file, its scaled copy, the
	 * blurred copy shown in albumView, and a reflection made from the blurred copy.
	 */
	Bitmap reflectBitmap, albumBitmap = null;
	Bitmap scaledAlbum = null;
	Bitmap blurredAlbum = null;

	/**
	 * Lyric sentences for the current track; UpdateUiHandler replaces or refills this list, and
	 * refreshLyric passes it to the lyric view.
	 */
	ArrayList sentences = new ArrayList();
	int lyricFontSize = 0;
	int lyricColor = 0;
	int playPosition = 0;
	private PopupWindow popupWindow;
	public View popupView;
	// 界面锁定标识
	public boolean unlocked = true;
	private boolean active = true;
	private boolean resumed = false;
	// 当弹出窗口是被认为弹出是有效的
	private boolean popupAllowed = false;
	// 初始化更新
	Handler uiHandler = new UpdateUiHandler(this);

	// 用于界面更新的线程
	Runnable lyricRefreshRunnable = new ProgressUpdater(this);
	private ImageView lockButton;
	private ImageView prevButton;
	private ImageView nextButton;
	private ImageView concealButton;
	/**
	 * Touch-down coordinates that LyricTouchListener keeps to measure a drag.
	 */
	float downX = 0, downY = 0;

	private View.OnTouchListener touchListener = new LyricTouchListener(this);

	/* 横屏幕 */
	public LandscapePlayerView(Context context, Handler handler) {

		this.context = context;
		this.handler = handler;
		view = LayoutInflater.from(context).inflate(R.layout.view_landscape,
				null);

		albumView = (ImageView) view.findViewById(R.id.landscape_album);

		/* 获取显示方式的方法 */
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		// The setting string must parse as an integer, or NumberFormatException is thrown. At
		// density 2.0, setting 1 gives 46 px, 2 gives 36 px and 3 gives 26 px; any other value
		// gives a fixed 15 that is not scaled by density.
		switch (Integer.parseInt(SettingValueUtil.getInstance(context)
				.getFontSize())) {
		case 1:
			lyricFontSize = (int) (23 * density);
			break;
		case 2:
			lyricFontSize = (int) (18 * density);
			break;
		case 3:
			lyricFontSize = (int) (13 * density);
			break;
		default:
			lyricFontSize = (int) (15);
			break;
		}
		lyricColor = getLyricColor();

		lyricView = (LyricMyView) view.findViewById(R.id.landscape_lyric); // 设置显示位置
		lyricView.setOnTouchListener(touchListener);
		// Leaves 140 px of the screen width beside the lyric view.
		lyricView.setWidth(ScreenUtil.getScreenWidth(context) - 140);
		lyricView.setHeight(ScreenUtil.getScreenHeight(context));

		emptyLyricFrame = view.findViewById(R.id.emptylyricframe);
		emptyLyricInfo = (TextView) view.findViewById(R.id.emptylyric_info);
		emptyLyricFrame.setVisibility(View.GONE);

		titleView = (TextView) view.findViewById(R.id.landscape_title);
		artistView = (TextView) view.findViewById(R.id.landscape_artist);

		popupView = LayoutInflater.from(context).inflate(
				R.layout.landscpse_popup, null);
		concealButton = (ImageView) popupView
				.findViewById(R.id.landscpse_conceal);
		lockButton = (ImageView) popupView.findViewById(R.id.landscpse_play_lock);
		nextButton = (ImageView) popupView.findViewById(R.id.landscpse_play_next);
		pauseButton = (ImageView) popupView.findViewById(R.id.landscpse_play_pause);
		prevButton = (ImageView) popupView.findViewById(R.id.landscpse_play_pre);
		concealButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		// The popup is full width, 100 px tall and focusable; it is built once here and reused by
		// showPopup.
		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.FILL_PARENT,100,true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());   
		popupWindow.setFocusable(true);
		popupWindow.update();
	}

	final void refreshLyric() {

		try {

			// The playback position picks the current lyric line.
			playPosition = playService.getPosition();

			lyricView.setSentenceText(sentences, playPosition);
			// The color is read from settings on each tick, so a color change takes effect on the
			// next refresh without rebuilding the view.
			lyricView.setText(lyricFontSize, getLyricColor());
			
			lyricView.invalidate();

		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Setting 0 and any unknown value map to opaque magenta (0xffff00ff), 1 maps to white and 2 to
	 * grey; a non-numeric setting throws NumberFormatException.
	 */
	private int getLyricColor() {
		int lyricColor;

		switch (Integer.parseInt(SettingValueUtil.getInstance(context)
				.getColorLyrics())) {
		case 0:
			lyricColor = 0xffff00ff;

			break;
		case 1:
			lyricColor = 0xffffffff;
			break;
		case 2:
			lyricColor = 0xff888888;
			break;
		default:
			lyricColor = 0xffff00ff;
			break;
		}
		return lyricColor;
	}

	/**
	 * 更新UI界面，使播放信息和音乐的进度相吻合，当音乐在播放时，每200ms程序将更新一次
	 */
	@Override
	public final void refresh() {
		this.active = true;
		this.popupAllowed = true;

		// Starts the self-reposting ProgressUpdater chain; pauseUpdates stops it by removing this
		// same runnable instance.
		this.uiHandler.post(lyricRefreshRunnable);
	}

	@Override
	public final void handleCommand(int status) {
	}

	/**
	 * 立即更新UI
	 */
	public final void sendStateMessage(int state) {
		// This is the only place in this class that assigns playService, which refreshLyric,
		// onClick and the touch listener all use.
		playService = MainView.getPlayService();
		if ((playService != null)) {
			uiHandler.sendEmptyMessage(state);
		}
	}

	/**
	 * 停止更新UI界面
	 */
	public final void pauseUpdates() {
		this.active = false;
		this.resumed = false;
		this.popupAllowed = false;

		this.uiHandler.removeCallbacks(this.lyricRefreshRunnable);
	}

	/**
	 * 显示PopupWindow
	 */
	public final void showPopup() {
		// The popup is shown only between refresh and pauseUpdates.
		if (popupAllowed) {
			popupWindow.showAtLocation(
					((Activity) context).getWindow().getDecorView(), 
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 
                    0, 
                    0);
		}
	}

	/**
	 * 隐藏PopupWindow
	 */
	public final void dismissPopup() {

		if (popupWindow != null) {
			popupWindow.dismiss();

		}
	}

	@Override
	public final void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.landscpse_play_pre:
			 try {
				 if(null != playService) {
					 playService.previous();
		         }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }
			 
			 break;
		 case R.id.landscpse_play_pause:
			 try {
				 if (null != playService) {
					 // A playing track is paused and the icon switches to play; otherwise playback
					 // resumes only when getAudioState returns 101, the same code UpdateUiHandler
					 // answers by showing the play icon.
					 if (playService.isMediaPlaying()) {
						 playService.pause();
						 pauseButton.setImageResource(R.drawable.menu_landscape_play);
					 } else if (playService.getAudioState() == 101) {
						 playService.resume();
						 pauseButton.setImageResource(R.drawable.menu_landscape_pause);
					 }
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }
			 break;
		 case R.id.landscpse_play_next:
			 try {
				 if (null != playService) {
					 playService.next();
				 }
			 } catch (RemoteException e) {
				 e.printStackTrace();
			 }
			 break;
		 case R.id.landscpse_play_lock:
			 // Locking pins the activity to landscape, and unlocking hands the orientation choice
			 // back to the system; either way the popup closes.
			 if (unlocked == true) {
				 unlocked = false;
				 ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				 lockButton.setImageResource(R.drawable.menu_landscape_lock);
			 } else {
				 unlocked = true;
				 ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				 lockButton.setImageResource(R.drawable.menu_landscape_unlock);
			 }
			 popupWindow.dismiss();
			 break;
		 case R.id.landscpse_conceal:
			 if (popupWindow != null) {
				 popupWindow.dismiss();
			 }
			 break;
		 default:
			 break;
		 }
		
	}
}

/*
 * Landscape player screen that shows album art, track text and lyrics, plus a bottom control popup
 * opened by touch with previous, play/pause, next, orientation lock and hide buttons. onCreate
 * takes the play service from MainView, builds the views and popup, registers a receiver for the
 * track-update broadcast, and sends the service's current audio state to the handler through
 * dispatchState. updatePlayState turns a state code into view changes and starts or stops
 * lyricRefreshTask on the handler. refreshLyric reads the play position and redraws the lyric
 * view. Turning the device out of landscape starts MainView and finishes this activity.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.tools.android.DebugLog;
import com.jaltenix.lyric.LyricMyView;
import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.BitmapUtil;
import com.jaltenix.util.ScreenUtil;
import com.jaltenix.util.SettingValueUtil;

import java.util.ArrayList;

public class ScreenOrientView extends Activity implements View.OnClickListener {

	ImageView albumView, playPauseButton;
	TextView titleView, artistView,emptyLyricInfo;
	/**
	 * Filled on state 100: rawBitmap is decoded from the album path, then scaled, blurred and
	 * reflected in turn, and only blurredBitmap is displayed.
	 */
	Bitmap scaledBitmap = null, blurredBitmap = null, rawBitmap = null, reflectBitmap = null;
	IPlayService playService;
	ArrayList<Sentence> sentences = new ArrayList<Sentence>();
	/**
	 * textSize is in pixels and is set once in onCreate. textColor is also read there, while
	 * refreshLyric reads the color setting again on every call.
	 */
	int textSize = 0, textColor = 0, playPosition = 0;
	LyricMyView lyricView;
	View popupContent;
	View emptyLyricFrame;

	/**
	 * True while orientation follows the system default, and false once the lock button pins
	 * landscape.
	 */
	boolean unlocked = true;
	private PopupWindow controlPopup;
	private ImageView concealButton;
	private ImageView lockButton;
	private ImageView nextButton;
	private ImageView prevButton;

	private BroadcastReceiver trackReceiver = new OrientReceiver(this);
	Handler handler = new OrientHandler(this);;
	Runnable lyricRefreshTask = new OrientUpdateTask(this);

	float touchDownX = 0, touchDownY = 0;

	private View.OnTouchListener lyricTouchListener = new LyricSeekTouchListener(this);

	/**
	 * Passes the service's current position and the sentence list to the lyric view, then redraws.
	 * A RemoteException skips the redraw.
	 */
	final void refreshLyric() {
		try {
			playPosition = playService.getPosition();
			lyricView.setSentenceText(sentences, playPosition);
			lyricView.setText(textSize, getLyricColor());
			lyricView.invalidate();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	final void dispatchState(Bundle data) {
		// The state code becomes the message's what and the bundle its obj, so the handler can
		// switch on the code.
		final int stateCode = data.getInt("State");
		final Message msg = handler.obtainMessage(stateCode, data);
		msg.what = stateCode;
		handler.sendMessage(msg);

	}

	// Updates the view for a play state: 100 playing, 101 paused, 102 no track
	static void updatePlayState(ScreenOrientView view, int state) {
		DebugLog.log("PLAYERSERVICE", "mainview====>" + state);
		// A single placeholder sentence replaces the list. clear() keeps the existing list object
		// when there is one.
		if (state == 102) {
			view.emptyLyricFrame.setVisibility(View.VISIBLE);
			Sentence sentence = new Sentence("未找到歌词", 0L, 0L);
			if (view.sentences != null) {
				view.sentences.clear();
			} else {
				view.sentences = new ArrayList<Sentence>();
			}
			view.sentences.add(sentence);
			view.refreshLyric();
			view.titleView.setText("歌曲名");
			view.artistView.setText("艺术家");
			view.playPauseButton.setImageResource(R.drawable.menu_landscape_play);
		} else if (state == 100) {
			try {
				view.emptyLyricFrame.setVisibility(View.GONE);
				view.playPauseButton.setImageResource(R.drawable.menu_landscape_pause);
				try {
					String albumPath = view.playService.getPicturePath();
					if (!albumPath.equals("data") && !albumPath.startsWith("http://")
							&& albumPath.length() > 0) {
						view.rawBitmap = BitmapFactory.decodeFile(albumPath);
						if (view.rawBitmap != null) {
							view.scaledBitmap = BitmapUtil.scaleBitmap(view.rawBitmap);
							view.blurredBitmap = BitmapUtil.blurBitmap(view.scaledBitmap);
							view.reflectBitmap = BitmapUtil.createReflectionBitmap(view.blurredBitmap);
							DebugLog.log("tag",
									"reflectBitmap width--->" + view.reflectBitmap.getWidth()
											+ "reflectBitmap height--->"
											+ view.reflectBitmap.getHeight());
							view.albumView.setImageBitmap(view.blurredBitmap);
						} else {
							view.albumView.setImageResource(R.drawable.play_music_icon);
						}
					} else {
						view.albumView.setImageResource(R.drawable.play_music_icon);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				if (view.playService != null) {
					view.titleView.setText(view.playService.getTitle());
					view.artistView.setText(view.playService.getArtist());
				}
				if (view.playService.getLyricPath() != null
						&& !view.playService.getLyricPath().equals("data")
						&& !view.playService.getLyricPath().startsWith("http://")) {
					// The loaded lyrics replace the list; the placeholder is used only when there
					// is no usable path.
					view.sentences = new LrcFileLoader().loadLyrics(view.playService.getLyricPath());
				} else {
					Sentence sentence = new Sentence("未找到歌词", 0L, 0L);
					if (view.sentences != null) {
						view.sentences.clear();
					} else {
						view.sentences = new ArrayList<Sentence>();
					}
					view.sentences.add(sentence);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Posting starts the lyric updates on the handler, and state 101 removes the same
			// runnable.
			view.handler.post(view.lyricRefreshTask);
			DebugLog.log("run", "STATUS_PLAYING");
		} else if (state == 101) {
			view.playPauseButton.setImageResource(R.drawable.menu_landscape_play);
			view.handler.removeCallbacks(view.lyricRefreshTask);
		}
	}

	private int getLyricColor() {
		int lyricColor = 0xFFFF00FF;
		// The setting is parsed as an int, so a non-numeric value throws NumberFormatException.
		// Any number other than 0, 1 or 2 keeps the default, which equals the case 0 color.
		switch (Integer.parseInt(SettingValueUtil.getInstance(this).getColorLyrics())) {
		case 0:
			lyricColor = 0xFFFF00FF;
			break;
		case 1:
			lyricColor = Color.WHITE;
			break;
		case 2:
			lyricColor = Color.GRAY;
			break;
		}
		return lyricColor;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.landscpse_play_pre:
			try {
				if (playService != null) {
					playService.previous();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		case R.id.landscpse_play_pause:
			try {
				if (null != playService) {
					// A playing track is paused. Otherwise only state 101 resumes, so with no
					// track (102) the button does nothing.
					if (playService.isMediaPlaying()) {
						playService.pause();
						playPauseButton.setImageResource(R.drawable.menu_landscape_play);
					} else if (playService.getAudioState() == 101) {
						playService.resume();
						playPauseButton.setImageResource(R.drawable.menu_landscape_pause);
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
			// Locking pins landscape. Unlocking returns orientation to the system default, which
			// can bring a portrait configuration change and a switch to MainView.
			if (unlocked) {
				unlocked = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				lockButton.setImageResource(R.drawable.menu_landscape_lock);
			} else {
				unlocked = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				lockButton.setImageResource(R.drawable.menu_landscape_unlock);
			}
			controlPopup.dismiss();
			break;
		case R.id.landscpse_conceal:
			if (null != controlPopup) {
				controlPopup.dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs only when the activity handles orientation changes itself. Any orientation other
		// than landscape starts MainView and finishes this screen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DebugLog.log("tag", "ORIENTATION_LANDSCAPE---->" + newConfig.orientation);
		} else {
			Intent intent = new Intent(this, MainView.class);
			startActivity(intent);
			finish();
			DebugLog.log("tag", "ORIENTATION_LANDSCAPE---->1");
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_landscape);
		playService = MainView.getPlayService();
		Log.d("ScreenOrientView", "iPlayService" + playService);
		albumView = (ImageView) findViewById(R.id.landscape_album);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Settings 1, 2 and 3 scale 23, 18 and 13 by display density and truncate; for example
		// density 1.5 with setting 1 gives (int) 34.5 = 34 px. Any other value keeps 15 px
		// unscaled.
		int fontSize = Integer.parseInt(SettingValueUtil.getInstance(this).getFontSize());
		textSize = 15;
		switch (fontSize) {
		case 1:
			textSize = (int) (23 * density);
			break;
		case 2:
			textSize = (int) (18 * density);
			break;
		case 3:
			textSize = (int) (13 * density);
		}
		textColor = getLyricColor();
		lyricView = (LyricMyView) findViewById(R.id.landscape_lyric);
		lyricView.setOnTouchListener(lyricTouchListener);

		// Leaves 140 px of the screen width beside the lyrics and uses the full screen height.
		lyricView.setWidth(ScreenUtil.getScreenWidth(this) - 140);
		lyricView.setHeight(ScreenUtil.getScreenHeight(this));
		emptyLyricFrame = (View) findViewById(R.id.emptylyricframe);
		emptyLyricInfo=(TextView)findViewById(R.id.emptylyric_info);
		emptyLyricFrame.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.landscape_title);
		artistView = (TextView) findViewById(R.id.landscape_artist);
		popupContent = LayoutInflater.from(this).inflate(R.layout.landscpse_popup, null);
		concealButton = (ImageView) popupContent.findViewById(R.id.landscpse_conceal);
		lockButton = (ImageView) popupContent.findViewById(R.id.landscpse_play_lock);
		nextButton = (ImageView) popupContent.findViewById(R.id.landscpse_play_next);
		playPauseButton = (ImageView) popupContent.findViewById(R.id.landscpse_play_pause);
		prevButton = (ImageView) popupContent.findViewById(R.id.landscpse_play_pre);
		concealButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		// The control popup is 100 px tall and focusable. Its empty background drawable lets it
		// close on outside touches and the back key on older platforms.
		controlPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.FILL_PARENT,
				100, true);
		controlPopup.setBackgroundDrawable(new BitmapDrawable());
		controlPopup.setFocusable(true);
		controlPopup.update();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jaltenix.player.TRACK_UPDATE");
		// Registered here and unregistered in onDestroy. The pair must stay balanced, or
		// unregisterReceiver throws.
		registerReceiver(trackReceiver, intentFilter);
		
		// The initial state goes through the handler instead of a direct call, so it is handled on
		// the main looper after onCreate returns.
		try {
			final Bundle data=new Bundle();
			data.putInt("State", playService.getAudioState());
			dispatchState(data);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.trackReceiver);
		// Drops any pending lyricRefreshTask so it cannot run against this destroyed activity.
		handler.removeCallbacks(lyricRefreshTask);
		Log.d("tag", "onDestroy-->");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false here without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		DebugLog.log("tag", "event.getAction" + event.getAction());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each touch down that reaches the activity shows the control popup at the bottom
			// edge. Returning false leaves the event unconsumed.
			controlPopup.showAtLocation(popupContent, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
		return false;
	}

}

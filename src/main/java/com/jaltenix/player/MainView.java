/*
 * Runs the main screen of a music player. It holds two three-column FlingAndScrollViewer panels:
 * browsing pages (playlists, online music, search) and a drawer with the current playlist, player
 * controls and lyrics. Each column keeps its pages in an ObjectCache keyed by identity strings.
 * openViewer swaps a column's child view to a cached or newly built page and pushes the key it
 * came from onto that column's back stack; the back key and goBack pop it again. Playback states
 * from the service are posted to stateHandler and handled by onPlayStateChanged, which refreshes
 * the drawer handle and buttons and saves the playlist position to the "mainViewState"
 * preferences. Helper listener and handler classes receive this activity and reach its
 * package-visible fields and static bridge methods directly.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.tools.android.SharePreferenceHelper;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.PhoneInfo;
import com.jaltenix.service.IDownLoadService;
import com.jaltenix.service.IPlayService;
import com.jaltenix.service.IPlayerService;
import com.jaltenix.service.IScanAudioService;
import com.jaltenix.service.ScanAudioService;
import com.jaltenix.service.tyPlayerService;
import com.jaltenix.ui.CustomWebView;
import com.jaltenix.ui.DrawerDownHand;
import com.jaltenix.ui.LDrawerView;
import com.jaltenix.ui.MyToast;
import com.jaltenix.ui.TipPointView;
import com.jaltenix.util.BitmapLoader;
import com.jaltenix.util.CheckUpdateThread;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.ExitApplication;
import com.jaltenix.util.FileUtils;
import com.jaltenix.util.FlingAndScrollViewer;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.ObjectCache;
import com.jaltenix.util.PhoneInfoCollector;
import com.jaltenix.util.ScreenUtil;
import com.jaltenix.util.SettingValueUtil;
import com.jaltenix.util.UrlRequest;

import unnamed.AppConstants;
import unnamed.AppLifecycle;
import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;
import unnamed.ViewType;

import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Package-visible fields are read and written by the listener, receiver and handler classes built
 * with this activity. The static methods below are their entry points into the private logic.
 */
public class MainView extends Activity implements View.OnTouchListener {
	/**
	 * The three service references are static and start as null. The static getters share them
	 * with the rest of the package. onPlayStateChanged, savePlayState and the lifecycle methods
	 * skip service calls while playService is null.
	 */
	static IPlayService playService = null;
	static IScanAudioService scanService = null;
	static IPlayerService downloadService = null;
	private LDrawerView drawer;
	String dataUri;// intent传过来的路径
	SharedPreferences attentionPrefs;// 判断是不是用户第一次启动播放器，第一次启动显示引导信息
	View attentionFrame;// 提示帧
	ImageView attentionImage;// 引导
	Bitmap attentionBitmap = null;
	Boolean drawerOpen = false;// 播放界面和播放列表的切换标识

	/**
	 * Back stacks for flingViewer columns 0, 1 and 2. Each entry is a page key (the parentId extra
	 * of an opening intent) that swapViewer later looks up in the same column's ObjectCache.
	 */
	Stack leftBackStack = new Stack();
	Stack mainBackStack = new Stack();
	Stack rightBackStack = new Stack();
	private Stack lyricBackStack = new Stack();
	private Stack extraBackStack = new Stack();
	private Stack spareBackStack = new Stack();
	FlingAndScrollViewer flingViewer;
	/**
	 * One ObjectCache per flingViewer column, indexed by column position. onCreate adds exactly
	 * three before any page is stored, so get(0) to get(2) are always valid.
	 */
	ArrayList flingViewers = new ArrayList(3);
	AudioListPage audioListViewer;
	private View rootView;
	private View topView;
	PlayerView playerControlViewer;
	LandscapePlayerView landscapeViewer;
	LyricPanel lyricViewer;
	/**
	 * Set while a newly built online page is still loading in column 1 (main) or column 2 (right).
	 * The back key ignores presses on a busy column, and swapViewer clears the flag when a cached
	 * page is shown.
	 */
	boolean mainViewBusy = false;
	boolean rightViewBusy = false;
	/**
	 * The value "remotepath" means no file is waiting to be played. onNewIntent replaces it with a
	 * decoded file path and sets it back after handing that path to the play service.
	 */
	String remotePath = "remotepath";
	private PowerManager.WakeLock wakeLock;
	boolean wakeLockEnabled;
	SharedPreferences mainPrefs;
	TipPointView tipPointView;
	CurrentPlaylistView currentListViewer;
	AudioListPanel downloadViewer;
	MenuTempAdapter menuAdapter;
	ImageView loveButton;
	int cateId;
	String playListTitle;
	int audioIndex;
	int playMode;
	int playListId;
	private MainViewHolder webBridge;
	Dialog webDialog;
	LineNumberReader lineReader;
	/**
	 * Read only. While it is true, onPlayStateChanged sends no state to the landscape viewer, and
	 * the back key does not start a new MainView.
	 */
	private boolean firstLaunch = true;
	/**
	 * Guards the unregisterReceiver calls in onDestroy. It becomes true once onCreate has
	 * registered both receivers.
	 */
	boolean receiversRegistered = false;
	/**
	 * onPlayStateChanged returns at once while this is false. onPause clears it after its last UI
	 * update; onResume and onNewIntent set it again before they re-sync with the service.
	 */
	boolean activeInForeground = true;
	/**
	 * One ObjectCache per drawer column: 0 holds the current playlist, 1 the player controls and 2
	 * the lyrics. The pages are stored in onCreate and looked up by executeMenuCommand.
	 */
	ArrayList slidingViewers = new ArrayList(3);
	/**
	 * Recomputed on every handled state change. A null lyric path or the value "data" counts as no
	 * lyric.
	 */
	boolean hasLyric = false;
	private BroadcastReceiver trackReceiver = new  MainViewReceiver(this);

	private ServiceConnection downloadConnection = new  ServiceConnectionListener(this);
	private ServiceConnection playConnection = new  PlayServiceConnection(this);

	private ServiceConnection scanConnection = new  ScanServiceConnection(this);
	private BroadcastReceiver scanReceiver = new  RefreshBroadcastReceiver(this);
	ImageView nextButton;
	ImageView pauseButton;
	ImageView prevButton;
	ImageView playLoveButton;
	/**
	 * Becomes 1 when the local library list is opened in openViewer, and is reset to 0 by goBack
	 * and by the back key in column 0. showMenuForPosition passes it to the menu adapter as 0 or
	 * 1.
	 */
	int guidId = 0;
	int requestCode = 5001;
	
	 /**
	  * Shared by every page, loading view and error view built here, so their messages come back
	  * to this activity.
	  */
	 Handler handler=new  MainHandler(this);
	public static IPlayService getPlayService() {
		return playService;
	}
	public static IScanAudioService getScanService() {
		return scanService;
	}
	public static IPlayerService getDownloadService() {
		return downloadService;
	}
	String viewIdentityId;
	FlingAndScrollViewer slidingViewer;
	DrawerDownHand drawerDownHand;
	
	private View.OnClickListener menuClickListener = new  ReloadClickListener(this);
	private View.OnClickListener playClickListener = new  ToggleDrawerClickListener(this);
	ArrayList itemList = new ArrayList();
	AsyncTask backgroundTask = new LogcatReaderTask(this);

	/**
	 * Shows a one-time guide image for a page. The image appears only while that page's counter in
	 * the "attention_new" preferences is still 0. With the drawer closed, i selects the browsing
	 * column (0 left, 1 main, 2 right); the left guide also needs j == 1. With the drawer open,
	 * only i == 3 (lyrics) applies. For example, onCreate calls (1, 0); with attention_main at 0
	 * and the drawer closed, the main guide is shown. The click listener is attached even when no
	 * image was shown, and this method never writes the counters.
	 */
	private void showAttentionHint(int i, int j) {
		int left = attentionPrefs.getInt("attention_left", 0);
		int main = attentionPrefs.getInt("attention_main", 0);
		int right = attentionPrefs.getInt("attention_right", 0);
		int lyric = attentionPrefs.getInt("attention_lyric", 0);

		if (!drawerOpen) {
			// j == 1 is passed only by openViewer when the local library list opens. Any other
			// caller leaves the left guide hidden.
			if ((0 == i) && 1 == j && (0 == left)) {
				attentionBitmap = BitmapLoader.decodeResource(this,
						R.drawable.attention_left);
				attentionFrame.setVisibility(View.VISIBLE);
				BitmapDrawable drawable = new BitmapDrawable(attentionBitmap);
				attentionImage.setBackgroundDrawable(drawable);

			} else if ((1 == i) && (0 == main)) {
				attentionBitmap = BitmapLoader.decodeResource(this,
						R.drawable.attention_main);
				attentionFrame.setVisibility(View.VISIBLE);
				BitmapDrawable drawable = new BitmapDrawable(attentionBitmap);
				attentionImage.setBackgroundDrawable(drawable);

			} else if ((2 == i) && (0 == right)) {
				attentionBitmap = BitmapLoader.decodeResource(this,
						R.drawable.attention_right);
				attentionFrame.setVisibility(View.VISIBLE);
				BitmapDrawable drawable = new BitmapDrawable(attentionBitmap);
				attentionImage.setBackgroundDrawable(drawable);

			}
		} else {

			if ((3 == i) && (0 == lyric)) {
				attentionBitmap = BitmapLoader.decodeResource(this,
						R.drawable.attention_lyric);
				attentionFrame.setVisibility(View.VISIBLE);
				BitmapDrawable drawable = new BitmapDrawable(attentionBitmap);
				attentionImage.setBackgroundDrawable(drawable);
			}

		}
		attentionImage.setOnClickListener(new  AttentionHintClickListener(this, i,
				j));
	}

	// Shows the guide image for the given page without checking whether it was seen before.
	static void forceShowAttentionHint(MainView view, int i, int j) {
		// Same branch layout as showAttentionHint, but with no preference counters, so the image
		// shows again each time. The click listener also differs.
		if (!view.drawerOpen) {
			if (0 == i && 1 == j) {
				view.attentionBitmap = BitmapLoader.decodeResource(view,
						R.drawable.attention_left);
				view.attentionFrame.setVisibility(View.VISIBLE);
				view.attentionImage.setBackgroundDrawable(new BitmapDrawable(view.attentionBitmap));
			} else if (1 == i) {
				view.attentionBitmap = BitmapLoader.decodeResource(view,
						R.drawable.attention_main);
				view.attentionFrame.setVisibility(View.VISIBLE);
				view.attentionImage.setBackgroundDrawable(new BitmapDrawable(view.attentionBitmap));
			} else if (2 == i) {
				view.attentionBitmap = BitmapLoader.decodeResource(view,
						R.drawable.attention_right);
				view.attentionFrame.setVisibility(View.VISIBLE);
				view.attentionImage.setBackgroundDrawable(new BitmapDrawable(view.attentionBitmap));
			}
		} else if (3 == i) {
			view.attentionBitmap = BitmapLoader.decodeResource(view,
					R.drawable.attention_lyric);
			view.attentionFrame.setVisibility(View.VISIBLE);
			view.attentionImage.setBackgroundDrawable(new BitmapDrawable(view.attentionBitmap));
		}
		view.attentionImage.setOnClickListener(new ViewVisibilityClickListener(view, i, j));
	}

	/**
	 * Always passes j = 0, so page 0 can never show its guide through this path, because that
	 * branch needs j == 1.
	 */
	static void showAttentionHintFor(MainView view, int i) {
		view.showAttentionHint(i, 0);
	}

	/**
	 * Receives messages whose what field is a play state code, as built by postServiceState.
	 */
	Handler stateHandler=new ServiceMessageHandler(this);
	/**
	 * Mirrors one play state into the UI. The codes used are 100 (playing), 101 (paused), 102 and
	 * 107 (the play icon is restored and the welcome text shows when the list is empty), 106
	 * (buffering with a message), and 103 to 105, which are only logged. States 100, 101 and 102
	 * also refresh the left column and save the playlist position. Nothing runs without a bound
	 * service or while the activity is in the background.
	 */
	private void onPlayStateChanged(int state, Bundle bundle) {
		LogUtil.debug("resumeView","state is ---->"+state);
		LogUtil.debug("lzq","resumeView"+state);
		if(playService == null||!activeInForeground){
			return;
		}
		
		try {
			// getLyricPath is called twice, so the two calls may in principle see different
			// values. The value "data" is the same marker that queryAudioInfo stores for tracks
			// with no lyric.
			if (playService.getLyricPath() != null
					&& !playService.getLyricPath().equals("data")) {
				hasLyric = true;
			} else {
				hasLyric = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// The player page is refreshed for every state, including the ones that are only logged
		// below.
		playerControlViewer.refreshPlayState(state);
		
		try {
			if(!firstLaunch){
				landscapeViewer.sendStateMessage(playService.getAudioState());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		LogUtil.debug("PLAYERSERVICE","mainview====>"+state);
		
		// The play icons are restored, and the lyric page and the left list are told about the
		// change.
		if (state == 102) {
		 
			pauseButton.setImageResource(R.drawable.play_pause);
			lyricViewer.sendStateMessage(state);
			drawerDownHand.getImagePlayStatus().setImageResource(R.drawable.panel_play);
			try {
				// With an empty play queue, the handle shows the welcome lines instead of track
				// details.
				if (playService.getAudioCount() == 0) {
					showWelcomeText();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			this.refreshLeftPage();
			savePlayState();
			 

		} else if (state == 105) {
			 LogUtil.debug("run","STATUS_CHECKLP_LOADING");
			 
		} else if (state == 103) {
			 LogUtil.debug("run","STATUS_PREPAREDLP_LOADING");
		} else if (state == 104) {
			 LogUtil.debug("run","STATUS_PERCENT_LOADING");
		} else if (state == 100) {
			 
			pauseButton.setImageResource(R.drawable.play_play);
			lyricViewer.sendStateMessage(state);
			
			drawerDownHand.getImagePlayStatus().setImageResource(R.drawable.panel_pause);
			try {
				// The position shown is 1-based: audio index 0 of 12 tracks is shown as "1/12". If
				// reading the track details fails, the code tries to stop playback rather than
				// show stale text.
				showPlayInfo(playService.getTitle(),
						playService.getArtist(), playService.getAudioIndex()+1,playService.getAudioCount());
			} catch (RemoteException e2) {
				try {
					playService.stop();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			this.refreshLeftPage();
			savePlayState();

			 LogUtil.debug("run","STATUS_PLAYING");
			  
		} else if (state == 101) {
			 
			pauseButton.setImageResource(R.drawable.play_pause);
			drawerDownHand.getImagePlayStatus().setImageResource(R.drawable.panel_play);
			this.refreshLeftPage();
			savePlayState();

			 LogUtil.debug("run","STATUS_PAUSED");
			 
		} else if (state == 106) {

			 LogUtil.debug("PLAYERSERVICE","mainview====>STATUS_BUFFERING");
			 
			// The buffer text comes from the "msg" entry of the Bundle. A missing Bundle or
			// message leaves the handle text as it is.
			if (null != bundle) {
				String bufferData = bundle.getString("msg");
				if (null != bufferData) {
					showBufferMessage(bufferData);
				}
			}
		} else if (state == 107) {
		 
			pauseButton.setImageResource(R.drawable.play_pause);
			lyricViewer.sendStateMessage(state);
			drawerDownHand.getImagePlayStatus().setImageResource(R.drawable.panel_play);
			try {
				if (playService.getAudioCount() == 0) {
					showWelcomeText();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			
			// State 107 can carry a message too. It is shown after the UI is reset, so it replaces
			// the welcome text written just above.
			if (null != bundle) {
				String bufferData = bundle.getString("msg");
				if (null != bufferData) {
					showBufferMessage(bufferData);
				}
			}
		}
	}

	/**
	 * Static bridge that lets helper classes reach the private state handler.
	 */
	static void dispatchPlayState(MainView view, int state, Bundle bundle) {
		view.onPlayStateChanged(state, bundle);
	}

	/**
	 * Replaces the child at column flingViewerTag with the view of the page cached under key obj
	 * in that column's ObjectCache. obj must be a key present in that cache. Column 1 clears
	 * mainViewBusy; any other column, including 0, clears rightViewBusy.
	 */
	private void swapViewer(int flingViewerTag, String obj) {
		flingViewer.removeViewAt(flingViewerTag);

		Object objCache = ((ObjectCache) flingViewers.get(flingViewerTag)).getValue(obj);

		View view = ((BasePanel) objCache).getView();
		flingViewer.addView(view, flingViewerTag);
		if (flingViewerTag == 1) {
			mainViewBusy = false;
		} else {
			rightViewBusy = false;
		}
	}

	/**
	 * Maps drawer columns to menu ids: playlist 0 → 3, player 1 → 4, lyrics 2 → 5.
	 * showMenuForPosition uses ids 0 to 2 for the browsing columns. Other positions show no menu.
	 */
	private void showSlidingViewerMenu(View paramView) {
		int i = this.slidingViewer.getPosition();
		switch (i) {
		case 2:
			this.menuAdapter.showMenu(5, paramView);
			break;
		case 0:
			this.menuAdapter.showMenu(3, paramView);
			break;
		case 1:
			this.menuAdapter.showMenu(4, paramView);
			break;
		}
	}

	static void showSlidingMenu(MainView view, View anchor) {
		view.showSlidingViewerMenu(anchor);
	}

	// Exits the whole application and kills the process.
	static void exitApp(MainView view) {
		// A RemoteException from stop is only logged, so the exit and the process kill still
		// happen.
		try {
			playService.stop();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		ExitApplication.getInstance().exit();
		android.os.Process.killProcess(android.os.Process.myPid());
		view.finish();
	}

	// Opens the viewer requested by the intent inside the main fling viewer.
	static void openViewer(MainView view, Intent intent) {
		// "classname" is an ordinal into ViewType.values(), defaulting to 0. "ViewerId" is the
		// target column, defaulting to 1 (main). parentId is the key of the page being left. Each
		// case pushes it onto the back stack fixed by that case, not by viewerId.
		int classIndex = intent.getIntExtra("classname", 0);
		int viewerId = intent.getIntExtra("ViewerId", 1);
		String parentId = intent.getStringExtra("parentId");
		switch (ViewType.values()[classIndex]) {
		case OnlineViewSencond: {
			// Online pages follow this pattern. A cached and ready page is swapped in. A cached
			// page that is not ready gets a loading view and a refresh. Otherwise a new page is
			// cached under its title and the column shows a loading view and is marked busy. Reuse
			// works only when getTitle() equals the identity built from the intent.
			view.mainBackStack.push(parentId);
			String id = OnlineViewPage.buildIdentity(intent);
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			// Here the busy flag is cleared before readiness is checked. In the song list case it
			// is cleared after the swap or the refresh.
			if (page != null) {
				view.mainViewBusy = false;
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
					break;
				}
				view.flingViewer.removeViewAt(viewerId);
				view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
				page.refresh();
				break;
			}
			OnlineViewPage secondView = new OnlineViewPage(view, intent, view.handler);
			((ObjectCache) view.flingViewers.get(viewerId)).replace(secondView.getTitle(), secondView);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
			view.mainViewBusy = true;
			break;
		}
		case OnlineViewSongList: {
			view.mainBackStack.push(parentId);
			String id = OnlineSongListPage.buildIdentity(intent);
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			if (page != null) {
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
				} else {
					view.flingViewer.removeViewAt(viewerId);
					view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
					page.refresh();
				}
				view.mainViewBusy = false;
				break;
			}
			OnlineSongListPage songListView = new OnlineSongListPage(view, intent, view.handler);
			((ObjectCache) view.flingViewers.get(viewerId)).replace(songListView.getTitle(), songListView);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
			view.mainViewBusy = true;
			break;
		}
		// Category and local list pages have no loading placeholder. Their own view is shown at
		// once and then refreshed, even when the page is not ready yet.
		case CateListView: {
			view.leftBackStack.push(parentId);
			String id = CateListView.buildViewKey(intent);
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			if (page != null) {
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
					page.refresh();
					break;
				}
				view.flingViewer.removeViewAt(viewerId);
				view.flingViewer.addView(page.getView(), viewerId);
				page.refresh();
				break;
			}
			CateListView categoryView = new CateListView(view, intent, view.handler);
			((ObjectCache) view.flingViewers.get(viewerId)).replace(categoryView.getTitle(), categoryView);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(categoryView.getView(), viewerId);
			break;
		}
		case AudioListView: {
			view.leftBackStack.push(parentId);
			String id = AudioListPage.buildKey(intent);
			LogUtil.debug("run", " id --->" + id);
			// Opening the local library list arms the left-column menu mode and the left guide
			// image.
			if (id.contains("本地歌曲库")) {
				view.guidId = 1;
				view.showAttentionHint(0, 1);
			}
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			if (page != null) {
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
					page.refresh();
					break;
				}
				view.flingViewer.removeViewAt(viewerId);
				view.flingViewer.addView(page.getView(), viewerId);
				page.refresh();
				break;
			}
			view.audioListViewer = new AudioListPage(view, intent, view.handler);
			((ObjectCache) view.flingViewers.get(viewerId)).replace(view.audioListViewer.getTitle(), view.audioListViewer);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(view.audioListViewer.getView(), viewerId);
			break;
		}
		case OnlineSearchList: {
			view.rightBackStack.push(parentId);
			String parentIdExtra = intent.getExtras().getString("parentId");
			String cateUrl = intent.getExtras().getString("cateurl");
			// The cache key is built here rather than by a page helper. For example, parentId "p"
			// and cateurl "u" give "p_com.jaltenix.player.OnlineSongListPage_u". The page actually
			// created is an OnlineSearchView cached under its own title.
			String id = String.valueOf(parentIdExtra) + "_" + OnlineSongListPage.class.getName()
					+ "_" + cateUrl;
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			if (page != null) {
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
				} else {
					view.flingViewer.removeViewAt(viewerId);
					view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
					page.refresh();
				}
				view.rightViewBusy = false;
				break;
			}
			OnlineSearchView searchListView = new OnlineSearchView(view, intent, view.handler);
			((ObjectCache) view.flingViewers.get(viewerId)).replace(searchListView.getTitle(), searchListView);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(LoadingView.createLoadingView(view, view.handler, viewerId), viewerId);
			view.rightViewBusy = true;
			break;
		}
		case DownloadView: {
			MyToast.makeText(view, "长按某一个下载中的队列既可以删除该项");
			view.leftBackStack.push(parentId);
			String id = AudioListPanel.buildPlaylistKey(intent);
			BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(viewerId)).getValue(id);
			if (page != null) {
				if (page.isReady()) {
					view.swapViewer(viewerId, id);
					page.refresh();
					break;
				}
				view.flingViewer.removeViewAt(viewerId);
				view.flingViewer.addView(page.getView(), viewerId);
				page.refresh();
				break;
			}
			// downloadViewer is built only once per activity. Later openings that miss the cache
			// re-register the same instance and its receivers.
			if (view.downloadViewer == null) {
				view.downloadViewer = new AudioListPanel(view, intent, view.handler);
			}
			((ObjectCache) view.flingViewers.get(viewerId)).replace(view.downloadViewer.getTitle(), view.downloadViewer);
			view.flingViewer.removeViewAt(viewerId);
			view.flingViewer.addView(view.downloadViewer.getView(), viewerId);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The "State" int becomes both the message's what and the handler's state code, and the whole
	 * Bundle travels as obj.
	 */
	static void postServiceState(MainView view, Bundle bundle) {
		int state = bundle.getInt("State");
		Message message = view.stateHandler.obtainMessage(state, bundle);
		message.what = state;
		view.stateHandler.sendMessage(message);
	}

	/**
	 * Records the requested identity and shows the page cached under it. It pushes nothing onto a
	 * back stack, and the identity must already be in that column's cache.
	 */
	static void restoreViewer(MainView view, Intent intent) {
		int viewerId = intent.getIntExtra("ViewerId", 1);
		LogUtil.debug("run", " ViewerId --->" + viewerId);
		String identityId = intent.getStringExtra("viewIdentityId");
		LogUtil.debug("run", " viewIdentityId --->" + identityId);
		view.viewIdentityId = identityId;
		view.swapViewer(viewerId, identityId);
	}

	/**
	 * The child at the target column is replaced by an error view built from the intent; the
	 * cached pages stay untouched.
	 */
	static void showLoadingError(MainView view, Intent intent) {
		int viewerId = intent.getIntExtra("ViewerId", 1);
		view.flingViewer.removeViewAt(viewerId);
		LogUtil.debug("run", "ViewGroup childs=" + view.flingViewer.getChildCount());
		View errorView = ErrorInfoView.createErrorView(view, view.handler, intent);
		view.flingViewer.addView(errorView, viewerId);
	}

	static void playPrevious() {
		try {
			playService.previous();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	// Passes a menu command to the page that is currently shown.
	static void executeMenuCommand(MainView view, int command) {
		// The drawer's current page is found through the current view tag and the ObjectCache of
		// the drawer position. Deleting a playlist also resets the saved playback keys, which
		// savePlayState writes, to -1 or empty, with play mode 3.
		if (view.drawerOpen) {
			Object currentViewTag = view.slidingViewer.getCurrentViewTag();
			if (currentViewTag != null) {
				BasePanel page = (BasePanel) ((ObjectCache) view.slidingViewers.get(view.slidingViewer.getPosition()))
						.getValue(currentViewTag.toString());
				LogUtil.debug("run", "view  is---->" + page + " command is--->" + command);
				if (page != null) {
					page.handleCommand(command);
					LogUtil.info("enum num", String.valueOf(MenuItem.MenuDelPlaylist.getValue()));
					if (command == MenuItem.MenuDelPlaylist.getValue()) {
						SharedPreferences.Editor editor = view.getSharedPreferences("mainViewState", Context.MODE_PRIVATE).edit();
						editor.putInt("mSaveCurrentPlayListId", -1);
						editor.putString("mSaveCurrentPlayListTitle", "");
						editor.putInt("mSaveCurrentAudioIndex", -1);
						editor.putInt("mSaveCurrentCateId", -1);
						editor.putInt("mSaveCurrentPlayMode", 3);
						editor.commit();
					}
				}
			}
		} else {
			// In the browsing columns, a tag with no cached page falls back by prefix. Tags
			// starting with LoadingErrorView or LoadingView send the command to those classes'
			// static handlers; anything else is ignored.
			Object currentViewTag = view.flingViewer.getCurrentViewTag();
			if (currentViewTag != null) {
				BasePanel page = (BasePanel) ((ObjectCache) view.flingViewers.get(view.flingViewer.getPosition()))
						.getValue(currentViewTag.toString());
				LogUtil.debug("run", "view  is---->" + page + " command is--->" + command);
				if (page != null) {
					page.handleCommand(command);
				} else if (currentViewTag.toString().startsWith("LoadingErrorView")) {
					ErrorInfoView.performMenuAction(command);
				} else if (currentViewTag.toString().startsWith("LoadingView")) {
					LoadingView.performMenuAction(command);
				}
			}
		}
	}

	static void playNext() {
		try {
			playService.next();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is the only place shown that assigns mainPrefs, so it must run before markFirstDone.
	 * Returns 0 until markFirstDone stores 1.
	 */
	static int readFirstFlag(MainView view) {
		view.mainPrefs = view.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE);
		return view.mainPrefs.getInt("first", 0);
	}

	static void markFirstDone(MainView view) {
		view.mainPrefs.edit().putInt("first", 1).commit();
	}

	// Goes back one page in the current column of the main fling viewer.
	static void goBack(MainView view) {
		LogUtil.info("lyl", "mainview");
		// Unlike the back key, this pops without checking the busy flags. The left column also
		// refreshes its restored page.
		view.guidId = 0;
		int position = view.flingViewer.getPosition();
		switch (position) {
		case 0:
			if (!view.leftBackStack.isEmpty()) {
				view.swapViewer(position, (String) view.leftBackStack.pop());
				view.refreshLeftPage();
			}
			break;
		case 1:
			if (!view.mainBackStack.isEmpty()) {
				view.swapViewer(position, (String) view.mainBackStack.pop());
			}
			break;
		case 2:
			if (!view.rightBackStack.isEmpty()) {
				view.swapViewer(position, (String) view.rightBackStack.pop());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the action from the current state: 100 pauses, 101 resumes, and 102 or 107 starts
	 * the saved list using the cateId and playListId last saved by savePlayState. Other states do
	 * nothing.
	 */
	static void togglePlay(MainView view) {
		try {
			switch (playService.getAudioState()) {
			case 100:
				playService.pause();
				break;
			case 101:
				playService.resume();
				break;
			case 102:
			case 107:
				playService.playList(view.cateId, view.playListId);
				break;
			default:
				break;
			}
			// The player page is always set to 100 whatever the outcome, while the lyric page gets
			// the state read back from the service.
			view.playerControlViewer.refreshPlayState(100);
			view.lyricViewer.sendStateMessage(playService.getAudioState());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The screen size is stored as width "X" height, for example "480X800". The request object is
	 * created after the phone info is collected.
	 */
	static void registerUser(MainView view) {
		PhoneInfo info = new PhoneInfo();
		new PhoneInfoCollector(view, info).collectPhoneInfo();
		DisplayMetrics metrics = new DisplayMetrics();
		view.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		info.setScreenInfo(metrics.widthPixels + "X" + metrics.heightPixels);
		new UrlRequest("http://music.example/registeruser.aspx");
	}

	/**
	 * Fills both flippers, the collapsed handle and the open drawer, with three lines (title,
	 * artist, position) and starts flipping. Callers pass a 1-based index. The "" + concatenation
	 * turns a null title or artist into the text "null".
	 */
	final void showPlayInfo(String song, String lrc,int index,int count) {
		 
		drawerDownHand.getPanelDownText().removeAllViews();
		drawerDownHand.getPanelDownText()
				.addView(createScrollText("" + song));
		drawerDownHand.getPanelDownText().addView(
				createScrollText("" + lrc));
		drawerDownHand.getPanelDownText().addView(
				createScrollText(index + "/" + count));

		drawerDownHand.getPanelDownText().startFlipping();
		
		
		drawerDownHand.getPanelOpenText().removeAllViews();
		drawerDownHand.getPanelOpenText()
				.addView(createScrollText("" + song));
		drawerDownHand.getPanelOpenText().addView(
				createScrollText("" + lrc));
		drawerDownHand.getPanelOpenText().addView(
				createScrollText(index + "/" + count));

		drawerDownHand.getPanelOpenText().startFlipping();
		 
		
	}

	/**
	 * Inflates a fresh scrolltext row for every line, because each flipper takes ownership of the
	 * views it is given.
	 */
	private View createScrollText(String paramString) {
		View localView = getLayoutInflater().inflate(R.layout.scrolltext, null);

		TextView txt = (TextView) localView
				.findViewById(R.id.panel_scroll_subtext);
		txt.setText(paramString);
		return localView;

	}

	/**
	 * Flipping stops first, so the single buffer message stays on screen until the next state
	 * calls startFlipping again.
	 */
	private void showBufferMessage(String msg) {
		drawerDownHand.getPanelDownText().stopFlipping();
		drawerDownHand.getPanelDownText().removeAllViews();
		drawerDownHand.getPanelDownText().addView(createScrollText("" + msg));
		
		
		drawerDownHand.getPanelOpenText().stopFlipping();
		drawerDownHand.getPanelOpenText().removeAllViews();
		drawerDownHand.getPanelOpenText().addView(createScrollText("" + msg));
		 
		
	}

	/**
	 * Any nonzero guidId is passed as 1, so the adapter only ever sees 0 or 1. The menu id is the
	 * browsing column position, 0 to 2.
	 */
	final void showMenuForPosition() {
		int position = flingViewer.getPosition();
		if (guidId == 0) {
			menuAdapter.setGuidId(guidId);
		} else {
			menuAdapter.setGuidId(1);
		}
		menuAdapter.showMenu(position, drawerDownHand); 
	}

	/**
	 * The tag of column 0's current child is used as the key into column 0's cache. Nothing
	 * happens when the tag is null or names no cached page, for example while a loading view is
	 * shown.
	 */
	final void refreshLeftPage() {
		Object tag = flingViewer.getChildAt(0).getTag();
		if (tag != null) {
			Object ojbj2 = ((ObjectCache) this.flingViewers.get(0))
					.getValue(tag.toString());
			if (ojbj2 != null) {
				BasePanel page = (BasePanel) ojbj2;
				page.refresh();
			}
		}
	}

	/**
	 * Writes the same two welcome lines into both flippers, the first including the app_name
	 * string.
	 */
	final void showWelcomeText() {
	 
		drawerDownHand.getPanelDownText().removeAllViews();
		drawerDownHand.getPanelDownText().addView(
				createScrollText("欢迎使用"
						+ getResources().getString(R.string.app_name)));
		drawerDownHand.getPanelDownText().addView(
				createScrollText("你的音乐随心听"));

		drawerDownHand.getPanelDownText().startFlipping();
		
		drawerDownHand.getPanelOpenText().removeAllViews();
		drawerDownHand.getPanelOpenText().addView(
				createScrollText("欢迎使用"
						+ getResources().getString(R.string.app_name)));
		drawerDownHand.getPanelOpenText().addView(
				createScrollText("你的音乐随心听"));

		drawerDownHand.getPanelOpenText().startFlipping();
		
	}

	/**
	 * Copies five values from the service into fields, then saves them under the "mainViewState"
	 * keys. togglePlay later reuses cateId and playListId, and executeMenuCommand resets the same
	 * keys. Nothing is saved without a service, and a RemoteException stops the save partway.
	 */
	private void savePlayState() {
		if (playService != null) {
			try {
				playListId = playService.getPlaylistId();
				this.playListTitle = playService.getCurrentCateType();
				this.audioIndex = playService.getAudioIndex();
				this.cateId = playService.getCateId();
				this.playMode = playService.getPlayMode();
				SharedPreferences mainViewPreferences = getSharedPreferences(
						"mainViewState", Context.MODE_PRIVATE);
				SharedPreferences.Editor localEditor = mainViewPreferences
						.edit();
				localEditor.putInt("mSaveCurrentPlayListId", this.playListId);
				localEditor.putString("mSaveCurrentPlayListTitle",
						this.playListTitle);
				localEditor.putInt("mSaveCurrentAudioIndex", this.audioIndex);
				localEditor.putInt("mSaveCurrentCateId", this.cateId);
				localEditor.putInt("mSaveCurrentPlayMode", this.playMode);
				localEditor.commit();
			} catch (RemoteException e) {

				e.printStackTrace();
			}

		}
	}

	/**
	 * Looks up the MediaStore row whose _data column equals the path. The content URI is chosen
	 * from the directory part of the path. The path must contain "/": with none, lastIndexOf gives
	 * -1 and substring(0, -1) throws. When no row matches, an empty AudioInfo is returned, never
	 * null. Lyric and picture data are set to "data", the marker onPlayStateChanged treats as no
	 * lyric.
	 */
	public final AudioInfo queryAudioInfo(String localpath) {
		AudioInfo localEsoulAudioInfo = new AudioInfo();
		System.out.println("path is " + localpath);
		System.out.println("index is "
				+ localpath.lastIndexOf("/"));

		Uri localUri = MediaStore.Audio.Media.getContentUriForPath(localpath
				.substring(0, localpath.lastIndexOf("/")));
		Cursor localCursor = getContentResolver().query(localUri, null,
				"_data=?", new String[] { localpath }, null);
		if ((localCursor.moveToFirst())
				&& (localCursor.getCount() > 0)) {
			localEsoulAudioInfo.setDuration(localCursor.getInt(localCursor
					.getColumnIndexOrThrow("duration")));
			
			
			String pp =localCursor.getString(localCursor
					.getColumnIndexOrThrow("artist"));
			// The MediaStore "<unknown>" artist and album are replaced with readable placeholders.
			if(pp.equals("<unknown>"))
				localEsoulAudioInfo.setArtist("未知艺术家");
			else
				localEsoulAudioInfo.setArtist(pp);
			
			pp = localCursor.getString(localCursor
					.getColumnIndexOrThrow("album"));
			if(pp.equals("<unknown>"))
				localEsoulAudioInfo.setAlbum("未知专辑");
			else
				localEsoulAudioInfo.setAlbum(pp);
			
			String title = localCursor.getString(localCursor
					.getColumnIndexOrThrow("title"));
			localEsoulAudioInfo.setDisplayName(title);
			localEsoulAudioInfo.setTitle(title);
			localEsoulAudioInfo.setLrcData("data");
			localEsoulAudioInfo.setPicData("data");
		}
		localCursor.close();

		return localEsoulAudioInfo;
	}

	
	@Override
	public void onCreate(Bundle paramBundle) {
		// Order matters below. The caches exist before pages are stored. Columns are added in the
		// order 0, 1, 2, so a child index equals its column. drawerDownHand is found before
		// showWelcomeText, and the attention views are found before the guide is shown.
		super.onCreate(paramBundle);

		attentionPrefs = this.getSharedPreferences("attention_new", MODE_PRIVATE);
		rootView = LayoutInflater.from(this).inflate(R.layout.main, null);
		setContentView(this.rootView);
		Intent localIntent = getIntent();
		
		if (localIntent.getData() != null) {
			dataUri = localIntent.getData().toString();
		}

		landscapeViewer = new LandscapePlayerView(this, handler);
		topView = landscapeViewer.getView();
		MyToast.makeTextForLogin(this);
		// Three caches, one per browsing column, must exist before any page is put into them.
		flingViewers.add(new ObjectCache());
		flingViewers.add(new ObjectCache());
		flingViewers.add(new ObjectCache());
		this.flingViewer = ((FlingAndScrollViewer) this.rootView
				.findViewById(R.id.flingScrollViewer));

		flingViewer.setOnTouchDoneListener(new CurrentViewTagLogger(this));
		flingViewer.setOnCurrentPositionListener(new  ViewPositionListener(this));
		this.tipPointView = ((TipPointView) this.rootView.findViewById(R.id.tippointview));
		this.flingViewer.setTipView(this.tipPointView);
		Intent localIntent2 = new Intent();
		
		AllPlaylistsPage leftOne = new AllPlaylistsPage(this, handler);
		((ObjectCache) flingViewers.get(0)).putValue(leftOne.getTitle(),leftOne);
		flingViewer.addView(leftOne.getView());
		
		localIntent2 = new Intent();
		OnlineMusicView leftTwo = new OnlineMusicView(this, handler);
		ObjectCache objectCache  = (ObjectCache) flingViewers.get(1);
		objectCache.replace(leftTwo.getTitle(), leftTwo);
		// Column 1 starts with a loading view, while OnlineMusicView is cached in column 1 under
		// its title.
		flingViewer.addView(LoadingView.createLoadingView(
				this, handler, 1));
		
		localIntent2 = new Intent();
		SearchPanel leftThree = new SearchPanel(this,localIntent2, handler);
		((ObjectCache) flingViewers.get(2)).replace(leftThree.getTitle(),leftThree);
		flingViewer.addView(leftThree.getView());

		// Both panels open on their middle column: main content here, and the player controls in
		// the drawer below.
		flingViewer.setInitialPosition(1);

		

		// The drawer panel gets its own three caches, indexed the same way by drawer column.
		slidingViewers.add(new ObjectCache());
		slidingViewers.add(new ObjectCache());
		slidingViewers.add(new ObjectCache());
		slidingViewer = ((FlingAndScrollViewer) rootView.findViewById(R.id.SlidingflingScrollViewer));
		slidingViewer.setOnTouchDoneListener(new  SlidingTouchListener(this));
		slidingViewer.setOnCurrentPositionListener(new  SlidingPositionListener(this));
		Intent slidingIntent = new Intent();
		currentListViewer = new CurrentPlaylistView(this, handler);
		((ObjectCache) slidingViewers.get(0)).replace(currentListViewer.getTitle(), currentListViewer);
		this.slidingViewer.addView(currentListViewer
				.getView());

		slidingIntent = new Intent();
		playerControlViewer = new PlayerView(this, slidingIntent,
				handler);
		((ObjectCache)slidingViewers.get(1)).replace(playerControlViewer.getTitle(),
				playerControlViewer);
		slidingViewer.addView(playerControlViewer.getView());

		Intent lyricIntent = new Intent();
		lyricViewer = new LyricPanel(this, lyricIntent, handler);
		((ObjectCache)slidingViewers.get(2)).replace(lyricViewer.getTitle(),
				lyricViewer);
		slidingViewer.addView(lyricViewer.getView());
		slidingViewer.setInitialPosition(1);
		slidingViewer.setOnLRCTouchListener(new  SlidingMotionListener(this));

		drawerDownHand = ((DrawerDownHand) this.rootView.findViewById(R.id.handle));
		drawer = (LDrawerView) this.rootView.findViewById(R.id.slidingdrawer);

		this.showWelcomeText();
		this.drawerDownHand.getMenuButton().setOnClickListener(this.menuClickListener);
		this.drawerDownHand.getImagePlayStatus().setOnClickListener(this.playClickListener);
		this.drawer.setOnDrawerOpenListener(new  DrawerOpenListener(this));
		this.drawer.setOnDrawerCloseListener(new  DrawerCloseListener(this));
		this.drawer.setOnDrawerScrollListener(new  DrawerScrollListener(this));
		this.loveButton = ((ImageView) this.rootView.findViewById(R.id.love));
		

		this.loveButton.setOnClickListener(new  LovePlaylistClickListener(this));

		this.prevButton = ((ImageView) rootView
				.findViewById(R.id.play_pre));
		this.prevButton.setOnClickListener(new  ActionClickListener(this));

		this.pauseButton = ((ImageView) rootView
				.findViewById(R.id.play_pause));
		this.pauseButton.setOnClickListener(new  TogglePlayerClickListener(this));

		this.nextButton = ((ImageView) rootView
				.findViewById(R.id.play_next));
		this.nextButton.setOnClickListener(new  RefreshClickListener(this));

		this.playLoveButton = ((ImageView) rootView
				.findViewById(R.id.play_love));
		this.playLoveButton.setOnClickListener(new  ViewClickListener(this));

		this.playLoveButton.setOnKeyListener(new  NoOpKeyListener(this));
		this.menuAdapter = new MenuTempAdapter(this, handler);
		this.menuAdapter.setOblistener(new  MainViewCommandListener(this));
		
		
		
		// Created here and read in onResume, which runs after onCreate.
		hotSongHelper = new AudioDatabaseHelper(this);

		Intent intent = new Intent(this, tyPlayerService.class);
		Intent scanIntent = new Intent(this, ScanAudioService.class);
		Intent downloadIntent = new Intent(this, IDownLoadService.class);

		// The bindings use the application context, so they do not depend on this activity's
		// window. playService stays null until playConnection assigns it.
		this.getApplicationContext().bindService(intent, this.playConnection,
				Context.BIND_AUTO_CREATE);
		this.getApplicationContext().bindService(scanIntent, this.scanConnection,
				Context.BIND_AUTO_CREATE);
		// Flag value 1 equals Context.BIND_AUTO_CREATE.
		this.getApplicationContext().bindService(downloadIntent,
				this.downloadConnection, 1);
		
		
		// Track and download broadcasts go to trackReceiver and scan broadcasts to scanReceiver.
		// Both are unregistered in onDestroy.
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.jaltenix.player.TRACK_UPDATE");
		localIntentFilter.addAction("com.jaltenix.player.TRACK_DOWNLOAD");
		registerReceiver(this.trackReceiver, localIntentFilter);
		IntentFilter localIntentFilter1 = new IntentFilter();
		localIntentFilter1.addAction("com.jaltenix.player.SCAN_UPDATE");
		registerReceiver(this.scanReceiver, localIntentFilter1);
		this.receiversRegistered = true;

		// Mode 1 is Context.MODE_WORLD_READABLE. "TAG" defaults to true, so MainViewThread starts
		// only on the first run after the preference is empty, and the flag is saved as false
		// before the thread starts.
		SharedPreferences preferences = getSharedPreferences("firstLogin", 1);
		SharedPreferences.Editor edit = preferences.edit();
		boolean flog = preferences.getBoolean("TAG", true);
		if (flog) {
			edit.putBoolean("TAG", false);
			edit.commit();
			new MainViewThread(this).start();
		}
		new CheckUpdateThread(this).start();

		// The attention views are looked up last, so showAttentionHint must not run earlier in
		// onCreate.
		attentionFrame = rootView
				.findViewById(R.id.attention_framelayout);
		attentionImage = (ImageView) attentionFrame
				.findViewById(R.id.attentionnew_image);
		showAttentionHint(1, 0);
		 
	}

	@Override
	protected void onDestroy() {
		// Registered receivers are removed, and each page that exists is told to release its own
		// service or receiver hooks.
		if (this.receiversRegistered) {
			unregisterReceiver(this.trackReceiver);
			unregisterReceiver(this.scanReceiver);
		}
		if (this.audioListViewer != null) {
			this.audioListViewer.unregisterService();
		}
		if (this.currentListViewer != null) {
			this.currentListViewer.unregisterPlayReceiver();
		}
		if (this.downloadViewer != null) {
			this.downloadViewer.unregisterReceivers();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		switch (paramInt) {
		default:
			return super.onKeyDown(paramInt, paramKeyEvent);
		// Key 82 is KeyEvent.KEYCODE_MENU. An open drawer gets its column's menu anchored on
		// playLoveButton; otherwise the browsing column's menu is shown.
		case 82:
			 
		
			if(drawerOpen){
				 
				showSlidingViewerMenu(playLoveButton);
			}else{
				
				 showMenuForPosition();
			}
			
			 LogUtil.debug("lzq", "mainview onkeydown");
			return false;
		// Key 4 is KeyEvent.KEYCODE_BACK. Steps in order: close an open drawer, hide a visible
		// guide, go back one page in the current column, and minimize the app when there is
		// nothing to pop. The return is always false.
		case 4:
			if (!firstLaunch) {
				startActivity(new Intent(this, MainView.class));
			}
			
			if (drawerOpen) {
				this.drawer.animateClose();
			} else if (attentionFrame != null
					&& attentionFrame.getVisibility() == View.VISIBLE) {
				attentionFrame.setVisibility(View.GONE);
			} else {
				int position = this.flingViewer.getPosition();
				switch (position) {
				case 0:
					if (!this.leftBackStack.isEmpty()) {
						// In column 0, leaving the audio list's edit mode uses up one back press
						// without popping the stack.
						if(AudioListPage.editMode){
							audioListViewer.exitEditMode();
							audioListViewer.refresh();
							return false;
						}
						guidId = 0;
						String s = (String) this.leftBackStack.pop();
						flingViewer.removeViewAt(position);

						// Same steps as swapViewer, plus a refresh of the restored page. Since the
						// position here is 0, the else branch clears rightViewBusy.
						View view = ((BasePanel) ((ObjectCache) flingViewers
								.get(position)).getValue(s)).getView();
						((BasePanel) ((ObjectCache) flingViewers.get(position))
								.getValue(s)).refresh();
						flingViewer.addView(view, position);
						if (position == 1) {
							mainViewBusy = false;
						} else {
							rightViewBusy = false;
						}
						return false;
					}
					break;
				case 1:
					// A busy column swallows the back press, so the user cannot leave a page that
					// is still loading.
					if (this.mainViewBusy) {
						return false;
					}
					if (!this.mainBackStack.isEmpty()) {
						String s = (String) this.mainBackStack.pop();
						swapViewer(position, s);
						return false;
					}
					break;
				case 2:
					if (this.rightViewBusy) {
						return false;
					}
					if (!this.rightBackStack.isEmpty()) {
						String s = (String) this.rightBackStack.pop();
						swapViewer(position, s);
						return false;
					}
					break;
				default:
					break;
				}
				// Reached only when the column had nothing to pop.
				DialogHelper.minimizeApp(this);
			}
		}

		return false;
	}

	@Override
	protected void onNewIntent(Intent localIntent) {
		if (localIntent == null) {

			LogUtil.error("lyl", "onNewIntent intent is null");

		}
		if (localIntent.getData() == null) {

			LogUtil.error("lyl", "onNewIntent intent.getData is null");

		} else {
			LogUtil.error("lyl", "onNewIntent intent.getData is "
					+ localIntent.getData());
		}
		
		
		if (localIntent.getData() != null) {
			LogUtil.error("lyl","data is "+ localIntent.getData().toString());
			try {
				remotePath = URLDecoder.decode(localIntent.getData().toString(), "utf-8").replace("file://", "");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		activeInForeground = true;
		try {
			// Without a bound service, remotePath keeps the decoded path and is reconsidered only
			// on a later onNewIntent.
			if (playService != null) {
				onPlayStateChanged(playService.getAudioState(), null);

				if(!remotePath.equals("remotepath")){
					
					
					
					// The MediaStore details travel as intent extras with position 1. remotePath
					// is set back to the marker after playFile so the same path is not played
					// twice.
					AudioInfo audioInfo = queryAudioInfo(remotePath);
					Intent insertIntent = new Intent();
					insertIntent.putExtra("position", 1);
					insertIntent.putExtra("uri", remotePath);

					if (audioInfo != null) {
						insertIntent.putExtra("artist", audioInfo.getArtist());
						insertIntent.putExtra("album", audioInfo.getAlbum());
						insertIntent.putExtra("duration",audioInfo.getDuration());
						insertIntent.putExtra("lrcData",audioInfo.getLrcData());
						insertIntent.putExtra("picData", audioInfo.getPicData());
						insertIntent.putExtra("title", audioInfo.getTitle());
					}
					LogUtil.error("lyl", "remotepath is =>"+remotePath);
					playService.playFile(insertIntent);
					remotePath = "remotepath";
				}
				

			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		int i = localIntent.getFlags();
		String str = localIntent.getAction();
		// The web dialog opens only when there is an action and either the flags equal 109 or the
		// action is "queAction".
		if ((str != null) && (i == 109 || str.equals("queAction"))) {

			webBridge = new  MainViewHolder(this);

			View localView = LayoutInflater.from(this).inflate(
					R.layout.wenquan, null);

			ImageView localImageView = (ImageView) localView
					.findViewById(R.id.download_exit);
			ViewGroup.LayoutParams localLayoutParams = localImageView
					.getLayoutParams();
			// The close button is sized at 32 dp, converted to pixels: a density of 1.5 gives 48 ×
			// 48 px.
			localLayoutParams.width = ((int) (32.0F * ScreenUtil
					.getDensity(this)));
			localLayoutParams.height = ((int) (32.0F * ScreenUtil
					.getDensity(this)));
			localImageView.setLayoutParams(localLayoutParams);
			localImageView.setOnClickListener(new  DismissClickListener2(
					this));

			CustomWebView Webview = (CustomWebView) localView
					.findViewById(R.id.download_webview);
			Webview.getSettings().setJavaScriptEnabled(true);
			Webview.getSettings().setBuiltInZoomControls(false);
			Webview.getSettings().setSupportZoom(true);
			// Cache mode 2 is WebSettings.LOAD_NO_CACHE. Scrollbar style 0, set below, is
			// View.SCROLLBARS_INSIDE_OVERLAY.
			Webview.getSettings().setCacheMode(2);
			Webview.getSettings().setSaveFormData(false);

			Webview.setScrollBarStyle(0);
			// template.html is read from the app's cache directory and loaded as a string with no
			// base URL.
			String localObject1 = AppConstants.cacheDir + "template.html";
			String content = FileUtils.readFileText(localObject1);

			Uri locaUri = Uri.parse(localObject1);
			Webview.loadDataWithBaseURL(null, content, "text/html", "utf-8",
					null);

			// Scripts in the page reach webBridge through the JavaScript name "myagent".
			Webview.addJavascriptInterface(this.webBridge, "myagent");
			this.webDialog = new Dialog(this, R.style.webdialog);
			this.webDialog.setContentView(localView);
			this.webDialog.show();
		}
		super.onNewIntent(localIntent);
	}
	
 

	@Override
	protected void onPause() {
		super.onPause();
		
		LogUtil.debug("Activity", "onPause");
		
		AppLifecycle.onActivityPaused(this);
		
		
		// Notifies the app widget so it can refresh while the activity is hidden.
		sendBroadcast(new Intent("com.jaltenix.appwidget.appwidget.action"));
		// A held wake lock is released and cleared, so onResume can acquire a new one if the
		// setting is still on.
		if ((this.wakeLock != null) && (this.wakeLock.isHeld())) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
		
		// Runs before activeInForeground is cleared, because onPlayStateChanged ignores calls once
		// it is false. State 102 resets the icons and saves the playback position.
		onPlayStateChanged(102, null);
		
		activeInForeground = false;
		try {
			if (playService != null) {
				playService.setNewCreated(false);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu paramMenu) {
		return super.onPrepareOptionsMenu(paramMenu);
	}

	@Override
	protected void onRestoreInstanceState(Bundle paramBundle) {
		super.onRestoreInstanceState(paramBundle);
		
		LogUtil.debug("Activity", "onRestoreInstanceState");
	}

	@Override
	protected void onResume() {
		
		LogUtil.debug("Activity", "onResume");
		LogUtil.error("lyl", "yoyo onresume");
		
		super.onResume();
		
		AppLifecycle.onActivityResumed(this);
		
		
		// The screen-on setting is read again on every resume. A lock is acquired only when the
		// setting is on and none is held.
		this.wakeLockEnabled = SettingValueUtil.getInstance(this)
				.isSettingLamp();
		
		 LogUtil.debug("run", "mainview iswakelock----->" + wakeLockEnabled);
		 
		if ((this.wakeLock == null) && (this.wakeLockEnabled)) {
			// "power" is the Context.POWER_SERVICE name. SCREEN_BRIGHT_WAKE_LOCK keeps the screen
			// on at full brightness while it is held.
			PowerManager manager = (PowerManager) getSystemService("power");
			this.wakeLock = manager.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass()
							.getCanonicalName());
			
			this.wakeLock.acquire();
		}
		
				  
		Intent localIntent = getIntent();
		
		// The foreground flag is set before the re-sync, otherwise onPlayStateChanged would return
		// at once.
		activeInForeground = true;
		try {
			if (playService != null) {
				onPlayStateChanged(playService.getAudioState(), null);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}


		// Push tips are considered only while the "HotSongKey" preference is false and the
		// database has entries. The dialog decides whether it shows on start, and any exception
		// while building it is only logged.
		boolean b = SharePreferenceHelper.getBoolean(
				this, "com.jaltenix.player_preferences", "HotSongKey");
		if (!b) {
			ArrayList pulishInfos = hotSongHelper.getPushInfos();

			if (pulishInfos.size() > 0) {
				try {
					PushTipDialog tipDialog = new PushTipDialog(this,
							pulishInfos);
					boolean showOnStart = tipDialog.isShowOnStart();
					if (showOnStart) {
						tipDialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		 
		LogUtil.debug("Activity", "onSaveInstanceState");
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Progress and lyric refresh stop only when both pages exist. The landscape updates stop
		// and its popup is dismissed separately.
		if (this.playerControlViewer != null && this.lyricViewer!= null) {
			this.playerControlViewer.stopProgressUpdates();
			this.lyricViewer.stopLyricRefresh();
		} 
		if (this.landscapeViewer != null) {
			this.landscapeViewer.pauseUpdates();
			this.landscapeViewer.dismissPopup();
		}

		 LogUtil.debug("run", "MainView stop");
	}

	

	// Turning the device to landscape opens the landscape player, which returns here on portrait.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the landscape orientation starts ScreenOrientView; a portrait change does nothing
		// here.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			startActivity(new Intent(this, ScreenOrientView.class));
		}
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Consumes every touch on a view this activity is registered on.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		LogUtil.debug("tag", "event.getAction"+paramMotionEvent.getAction());
			// Every touch that reaches the activity, of any action, shows the landscape popup
			// before the default handling runs.
			landscapeViewer.showPopup();
		return super.onTouchEvent(paramMotionEvent);
	}

	/**
	 * Assigned in onCreate and read in onResume for the pending push tips.
	 */
	AudioDatabaseHelper hotSongHelper;

	
}

/*
 * Shows the results of one online song search as a list and lets the user act on a single song.
 * The constructor reads the parent id and search URL from the intent, builds the list, a header
 * row and two progress dialogs, then starts OnlineSearchTask on a background thread. refresh
 * starts that task again only while no songs are loaded. Row clicks open a song menu through
 * SongItemClickListener and SongItemLongClickListener. The static helpers here are what the menu
 * listeners call to store a song in a playlist, tell the play service about it and start playback,
 * and the playlist choice lives in fields shared with those dialog listeners.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenix.player.adapter.OnlineSearchListAdapter;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

import java.util.ArrayList;

//在线搜索列表视图
public final class OnlineSearchView extends BasePanel {
	int unusedCount;
	private int layoutId;
	int pageIndex = 1;
	//当前播放列表
	int playlistId = 0;
	/**
	 * Choices for the add-to-playlist dialog; loadPlaylists puts a placeholder with id 0 first, so
	 * index 0 always means create a new playlist, which is also why playlistId starts at 0.
	 */
	ArrayList<AudioPlayLists> playlists;
	PlaylistAdapter3 playlistAdapter;
	WebView webView;
	//弹出框
	AlertDialog menuDialog, newPlaylistDialog;
	ProgressDialog loadingDialog;
	/**
	 * selectedPlaylistIndex is the row last checked in the playlist chooser and becomes its
	 * initial choice the next time; newPlaylistId is what showNewPlaylistDialog returns.
	 */
	int selectedPlaylistIndex, newPlaylistId;
	//歌曲对象
	AudioInfo	 pendingAudio = null;
	ArrayList reportedKeywords = new ArrayList();
	OnlineSearchListAdapter adapter;
	ProgressDialog progressDialog;
	Intent intent;
	private ImageView backButton;

	private TextView titleView;
	/**
	 * Search results in list order; the click listeners subtract one from the clicked position
	 * because the header row takes position 0.
	 */
	ArrayList<AudioInfo> audioList;
	
	TextView noDataView;
	ListView listView;
	
	AudioDatabaseHelper databaseHelper;

	
	//处理歌曲列表
	private AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this); 
	
	private AdapterView.OnItemLongClickListener itemLongClickListener = new SongItemLongClickListener(this);
	  
	Handler uiHandler = new OnlineSearchHandler(this);
	Handler loadHandler = new ProgressDialogHandler(this);

	/**
	 * Handler of the hosting screen; it receives the exit dialog's handler use, the guide message
	 * (what 11) and message 6 after a song is added to a playlist.
	 */
	Handler parentHandler;
	//headerView
	View headerView;
	Context context;

	public OnlineSearchView(Context context,Intent i, Handler handler) {
		this.context= context;
		this.intent = i;
		this.layoutId = R.layout.view_onlinesearchlist;
		this.parentHandler = handler;
		// getExtras() must be non-null here; a missing parentId or searchurl extra becomes the
		// text null inside the title rather than failing.
		String parentId = this.intent.getExtras().getString("parentId");
		String searchUrl = this.intent.getExtras().getString("searchurl");
		// The title doubles as the view tag, e.g. parent id p1 and URL u give
		// p1_com.jaltenix.player.OnlineSearchView_u.
		this.title = new StringBuilder(String.valueOf(parentId)).append("_")
				.append(getClass().getName()).append("_").append(searchUrl)
				.toString();
		this.databaseHelper = new AudioDatabaseHelper(context);
		this.playlists = loadPlaylists();
		
		this.playlistAdapter = new PlaylistAdapter3(this,this.context);
		
		this.webView = new WebView(this.context);
		
		this.loadingDialog = new ProgressDialog(this.context);
		this.loadingDialog.setTitle("加载");
		this.loadingDialog.setMessage("正在分享微博数据");
		this.loadingDialog.setCancelable(true);
		this.loadingDialog.setIndeterminate(false);
		this.view = LayoutInflater.from(this.context).inflate(this.layoutId, null);
		this.view.setTag(this.title);
		this.headerView = LayoutInflater.from(this.context).inflate(
				R.layout.headviewplaymode, null);
		this.noDataView = (TextView) this.view.findViewById(R.id.none_data);
		this.backButton = (ImageView) this.view.findViewById(R.id.go_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton = (ImageView) this.view.findViewById(R.id.go_back);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(R.drawable.list_banner_back);
		this.backButton.setClickable(true);
		this.backButton
				.setOnClickListener(new SearchButtonClickListener(this));
		this.titleView = (TextView) this.view.findViewById(R.id.list_title);
		this.titleView.setText("在线搜索结果");
		this.titleView.setOnClickListener(new RetrySearchClickListener(this));
		((TextView) this.headerView
				.findViewById(R.id.txt_headviewplaymode_title)).setText("全部播放");
		((ImageView) this.headerView.findViewById(R.id.img_headviewplaymode_icon))
				.setImageResource(R.drawable.play_mode_normal);
		
		this.listView = (ListView) this.view.findViewById(R.id.onlinesearchlist);
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("添加到在线歌曲库...");
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.setCancelable(false);
		// The header occupies position 0, which is the reason every row listener shifts its index
		// down by one.
		this.listView.addHeaderView(this.headerView);
		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnItemLongClickListener(this.itemLongClickListener);
		// The no-data text starts hidden when the view is built.
		this.noDataView.setVisibility(View.GONE);
		this.headerView.setOnClickListener(new ShowDialogClickListener(this));
		// 开启一个后台搜索线程
		new Thread(new OnlineSearchTask(this)).start();
		
	}

	//把歌曲加入指定的播放列表
	static AudioInfo addToPlaylist(OnlineSearchView owner, AudioInfo audioInfo, int listId) {
		// Delegates to the database helper; callers treat a returned id above 0 as newly added and
		// anything else as already in the list.
		return owner.databaseHelper.insertAudioInfo(audioInfo, listId);
	}

	//向播放服务发送在线歌曲库的操作命令
	static void sendAudioListEdit(int type, AudioInfo audioInfo, int actionId) throws RemoteException {
		// Packs the command into a bundle: the caller's type and action, a fixed cateid of 2, the
		// play service's current playlist id and the song itself as a parcelable; getPlayService()
		// is called here without a null check.
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putInt("type", type);
		localBundle.putInt("cateid", 2);
		localBundle.putInt("actionid", actionId);
		localBundle.putInt("playlistid", MainView.getPlayService().getPlaylistId());
		localBundle.putParcelable("audioinfo", audioInfo);
		localIntent.putExtras(localBundle);
		MainView.getPlayService().editAudioList(localIntent);
		// Only action 11 also switches the service's current category to the online song library
		// label.
		if (actionId == 11) {
			MainView.getPlayService().setCurrentCateType("在线歌曲库");
		}
	}

	//播放在线歌曲
	static void playOnline(AudioInfo audioInfo) throws RemoteException {
		// Does nothing when no play service is available; otherwise sets the category, then asks
		// the service to play the song's data URI, passing its id as position and its title as
		// both name and filename.
		if (MainView.getPlayService() != null) {
			MainView.getPlayService().setCurrentCateType("在线歌曲库");
			Intent localIntent = new Intent();
			localIntent.putExtra("uri", audioInfo.getData());
			localIntent.putExtra("position", audioInfo.getId());
			localIntent.putExtra("name", audioInfo.getTitle());
			localIntent.putExtra("filename", audioInfo.getTitle());
			MainView.getPlayService().playFromList(localIntent);
		}
	}

	@Override
	public final void refresh() {
		// Searches again only when no results are loaded, so a refresh never discards a list that
		// is already shown.
		if ((this.audioList == null) || (this.audioList.size() == 0))
			new Thread(new OnlineSearchTask(this)).start();
	}
	final ArrayList loadPlaylists() {
		// Other playlists from the database, with a synthetic create-new entry inserted at index 0
		// with id 0 and type 1; PlaylistAddConfirmListener tests for that id 0 to open the
		// new-playlist dialog.
		ArrayList localArrayList = this.databaseHelper.getOtherPlaylists(0);
		AudioPlayLists localAudioPlayLists = new AudioPlayLists();
		localAudioPlayLists.setName("新建播放列表");
		localAudioPlayLists.setPlaylist_type(1);
		localAudioPlayLists.setId(0);
		localArrayList.add(0, localAudioPlayLists);
		return localArrayList;
	}

	//弹出新建播放列表的输入框
	static int showNewPlaylistDialog(OnlineSearchView owner) {
		// Horizontal layout (orientation 0) holding one text field that is full width and wraps
		// its height (-1, -2).
		LinearLayout localLinearLayout = new LinearLayout(owner.context);
		localLinearLayout.setOrientation(0);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
		EditText localEditText = new EditText(owner.context);
		localLinearLayout.addView(localEditText, localLayoutParams);
		owner.newPlaylistDialog = new AlertDialog.Builder(owner.context).setTitle("新建播放列表").setView(localLinearLayout).
				setPositiveButton("确定", new NewPlaylistDialogClickListener(owner, localEditText)).setNegativeButton("取消", new CancelDialogClickListener(owner)).create();
		owner.newPlaylistDialog.show();
		// show() returns before the user answers, so this returns newPlaylistId as it stood when
		// the dialog opened.
		return owner.newPlaylistId;
	}

	@Override
	protected final boolean isReady() {
		// Uses the same test as refresh: ready only once at least one song is loaded.
		return ((this.audioList != null) && (this.audioList.size() != 0));
	}
	@Override
	public final void handleCommand(int paramInt) {
		IPlayService localIPlayService = MainView.getPlayService();
		// paramInt is a MenuItem ordinal; a value outside the enum's range throws
		// ArrayIndexOutOfBoundsException, and items not listed fall to default and do nothing.
		switch (MenuItem.values()[paramInt]) {
		default:
			return;
		case MenuSleepMode:
			DialogHelper.showSleepTimerDialog(this.context, localIPlayService);
			return;
		case MenuSetting:
			DialogHelper.openSettings(this.context);
			return;
		case MenuAbout:
			DialogHelper.showAboutDialog(this.context);
			return;
		case MenuExit:
			DialogHelper.showExitDialog(this.context, this.parentHandler);
			return;
		case MeunHelp:
			DialogHelper.showHelpDialog(this.context);
			return;
		case MeunAdvice:
			DialogHelper.showFeedbackDialog(this.context);
			return;
		case MeunFriends:
			DialogHelper.shareApp(this.context);
			return;
		case MenuGuide:
			// Asks the host to switch views by sending message what 11 carrying pos 1 and
			// currentViewId 0.
			Intent localIntent = new Intent();
			localIntent.putExtra("pos", 1);
			localIntent.putExtra("currentViewId", 0);
			Message localMessage = this.parentHandler.obtainMessage();
			localMessage.what = 11;
			localMessage.obj = localIntent;
			this.parentHandler.sendMessage(localMessage);
		}
	}
}

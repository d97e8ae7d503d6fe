/*
 * Shows the queue being played in a drag-and-drop list and forwards taps and menu commands to the
 * play service obtained from MainView. The constructor registers a broadcast receiver for the
 * service's status Intents, and unregisterPlayReceiver removes it. The static helpers loadList and
 * playItem work on a given view's currentItems: loadList fills it from the database or an XML
 * file, and playItem sends a chosen song to the service. refresh() and the clear command only post
 * messages to the view's handlers, which update the display.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.adapter.CurrentListViewAdapter;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.ListViewInterceptor;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.PlaylistXml;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

/**
 * 当前播放列表
 */

public final class CurrentPlaylistView extends BasePanel {

	Context context;
	private Handler handler;
	ListViewInterceptor dropList;
	TextView titleView;
	TextView emptyText;
	private View emptyView;
	CurrentListViewAdapter listAdapter;
	IPlayService playService;
	/**
	 * loadList replaces this reference rather than refilling the list; it is null before the first
	 * load.
	 */
	ArrayList currentItems;
	String playingTitle = "";

	int listSource = 0;
	int listSourceId = 0;
	int playingIndex = 0;
	boolean autoRefresh = false;
	private ListViewInterceptor.DropListener dropListener = new AudioDropListener(this);
	
	AudioDatabaseHelper dao;
	private AdapterView.OnItemLongClickListener longClickListener = new LongClickRemoveListener(this);
	Handler refreshHandler = new PlayListUpdateHandler(this);
	AudioListReceiver statusReceiver;


	private Handler updateHandler = new EmptyHintHandler(this);


	public CurrentPlaylistView(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		statusReceiver = new AudioListReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// A high priority puts this receiver early among receivers of ordered broadcasts with this
		// action.
		intentFilter.setPriority(100000);
		intentFilter.addAction("com.jaltenix.intent.servicetoactivity");
		this.context.registerReceiver(statusReceiver, intentFilter);
		view = LayoutInflater.from(context).inflate(R.layout.view_currentlistview, null);
		emptyView = view.findViewById(R.id.emptylyricframe);
		emptyText = (TextView)view.findViewById(R.id.emptylyric_info);
		emptyText.setText("当前播放列表为空，请选择列表");
		dropList = (ListViewInterceptor) view.findViewById(R.id.currentlist);
		dropList.setDropListener(dropListener);
		dropList.getAdapter();
		title = this.getClass().getName();
		view.setTag(title);
		titleView = (TextView) view.findViewById(R.id.list_title);
		Button cmdbtn = (Button) view.findViewById(R.id.command);
		cmdbtn.setVisibility(View.INVISIBLE);
		titleView.setText("正在播放：" + playingTitle);
		dao = new AudioDatabaseHelper(this.context);
        // currentItems is still null here, so the adapter starts without a list.
        listAdapter = new CurrentListViewAdapter(this.context, currentItems, playingTitle);
        listAdapter.setOnDataStatusChange(new AdapterActionNoOpListener(this));
        dropList.setAdapter(listAdapter);
		// clickListener is declared below the constructor, but field initializers run before the
		// constructor body, so it is already set here.
		dropList.setOnItemClickListener(clickListener);
		dropList.setOnItemLongClickListener(longClickListener);
		dropList.setDropListener(dropListener);
		dropList.getAdapter();

	}

	AdapterView.OnItemClickListener clickListener = new PlayItemClickListener(
			this);

	/**
	 * 按来源类型装载当前播放列表
	 */
	static void loadList(CurrentPlaylistView view, int source, int sourceId) {
		// Source code 1 loads the saved playlist with id sourceId, and 2 reads the cached "2.xml"
		// file. The codes -4, -3, -2 and -1 load playlist 1, then songs by genre, artist and
		// album, the last three by sourceId. Any other code leaves currentItems as it was.
		if (source == 1) {
			view.currentItems = view.dao.getAudiosInPlaylist(sourceId);
		} else if (source == 2) {
			// String concatenation, not addition: cacheDir followed by "2.xml".
			view.currentItems = PlaylistXml.readPlaylist(String.valueOf(AppConstants.cacheDir) + 2 + ".xml");
		} else {
			switch (source) {
			case -4:
				view.currentItems = view.dao.getAudiosInPlaylist(1);
				break;
			case -3:
				view.currentItems = view.dao.getAudiosByGenre(sourceId);
				break;
			case -2:
				view.currentItems = view.dao.getAudiosByArtistId(sourceId);
				break;
			case -1:
				view.currentItems = view.dao.getAudiosByAlbumId(sourceId);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 通知播放服务播放列表中指定位置的歌曲
	 */
	static void playItem(CurrentPlaylistView view, int position) throws RemoteException {
		if (MainView.getPlayService() != null) {
			// position indexes currentItems and must be in range; the Intent's "position" extra
			// carries the song's id, not this index.
			AudioInfo info = (AudioInfo) view.currentItems.get(position);
			if (info != null) {
				LogUtil.debug("playing", "playing id=" + info.getTitle());
				Intent intent = new Intent();
				intent.putExtra("position", info.getId());
				intent.putExtra("uri", info.getData());
				intent.putExtra("filename", info.getTitle());
				MainView.getPlayService().playFromList(intent);
			}
		}
	}

	@Override
	public final void refresh() {
		// The update is posted to refreshHandler, so it runs on the thread that built this view
		// rather than the caller's.
		refreshHandler.sendEmptyMessage(1);
	}
	
	
	public final void unregisterPlayReceiver() {
		this.context.unregisterReceiver(statusReceiver);
	}


	@Override
	public final void handleCommand(int command) {
		playService = MainView.getPlayService();
		// command is a MenuItem ordinal. Options not listed are ignored.
		switch (MenuItem.values()[command]) {
		case MenuSetting:
			DialogHelper.openSettings(this.context);
			break;
		case MenuAbout:
			DialogHelper.showAboutDialog(this.context);
			break;
		case MenuExit:
			DialogHelper.showExitDialog(this.context, handler);
			break;
		case MenuSleepMode://进入睡眠模式
			DialogHelper.showSleepTimerDialog(this.context, playService);
			break;
		case MenuDelPlaylist://清空播放列表
			// The shared list is emptied before the service is reset. If reset throws, which
			// includes a null service, the error is printed and the adapter is not notified.
			if(currentItems!=null&&currentItems.size()>0){
				try{
					currentItems.clear();
					playService.reset();
					listAdapter.notifyDataSetChanged();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}else{
				Toast.makeText(this.context, "添加数据之后才能清空哦！", Toast.LENGTH_SHORT).show();
			}
			// Posted in both branches, after the clear or after the toast.
			updateHandler.sendEmptyMessage(1);
			break;
		case MenuSetRing://铃声设置
			DialogHelper.showRingtoneDialog(this.context, playService);
			break;
		case MeunHelp: //帮助
			DialogHelper.showHelpDialog(this.context);
			break;
		case MeunAdvice://意见反馈
			DialogHelper.showFeedbackDialog(this.context);
			break;
		case MeunFriends:
			DialogHelper.shareApp(this.context);//分享到朋友圈
			break;
		}

	}

}

/*
 * Shows the songs of one artist, album, folder or stored playlist, chosen by the intent's "type"
 * string, and lets the user play them, edit them, delete them or copy them into other playlists.
 * The constructor inflates the layout and reads the extras into cateType, cateTitle, playlistId
 * and cateId. It also prepares the progress dialogs, registers a receiver for service broadcasts
 * and starts AudioLoadTask on a new thread. refreshAudioList reloads audioList and hands it to
 * both adapters, then refresh asks the play service what is playing to mark the current row. The
 * static editMode flag decides which header updateHeaderView builds.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltenix.player.adapter.AudioListViewAdapter;
import com.jaltenix.player.adapter.EditViewAdapter;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayListsMap;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.AudioListContent;
import com.jaltenix.util.AudioUtil;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;

import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

import java.util.ArrayList;

/**
 * 
 *	说明: 音频列表页面
 */
public class AudioListPage extends BasePanel {
	AudioListViewAdapter adapter;
	/**
	 * Static, so every AudioListPage instance sees the same value; exitEditMode is the place that
	 * clears it.
	 */
	public static boolean editMode = false;
	Handler uiHandler = new PlaylistAdapterHandler(this);
	Handler callbackHandler;

	AlertDialog menuDialog;
	AlertDialog addPlaylistDialog;
	AudioListContent contentView;
	/**
	 * Sent as the service's playlist id by sendAudioAction when this page is a category rather
	 * than a stored playlist.
	 */
	int cateId;
	String cateTitle; // 艺术家或专辑名
	String type; // 分类名称
	/**
	 * Nonzero only for a stored playlist. It shows the edit button, picks the ids sendAudioAction
	 * sends and is the lookup refreshAudioList falls back to.
	 */
	int playlistId;
	/**
	 * Set to -2, -1 or -3 for the artist, album and folder types and left at 0 otherwise;
	 * sendAudioAction sends it as cateid when playlistId is 0.
	 */
	int cateType;
	View rootView;
	ListView normalListView;
	AudioDatabaseHelper dataManager; // database
	int playingRow = 0;
	int selectedPlaylistPos = 0;
	int processedCount = 0;
	int selectedPlaylistId; // 选中的目标播放列表id
	ListView editListView;
	EditViewAdapter editAdapter;
	PlaylistAdapter infoAdapter;
	ProgressDialog addProgressDialog;
	ProgressDialog delProgressDialog;
	ProgressDialog shareProgressDialog;
	ArrayList otherPlaylists;
	/**
	 * Replaced on each refreshAudioList; for folder pages it is the same list object as
	 * folderSongs, so removing from one changes the other.
	 */
	ArrayList audioList;
	ArrayList folderSongs;
	Context context;
	ArrayList tempList = new ArrayList();
	ListView.OnItemClickListener normalItemClickListener = new EmptyItemClickListener3(
			this);
	ListView.OnItemClickListener editItemClickListener = new EmptyItemClickListener(
			this);
	private View.OnClickListener editCompleteClickListener = new ModeSwitchClickListener(
			this);
	AudioRefreshReceiver serviceReceiver;
	boolean allSelected = false;
	private View.OnClickListener selectAllClickListener = new SelectAllListener(this);
	private View.OnClickListener deleteSomeClickListener = new DeleteSelectedListener(
			this);
	private View.OnClickListener addSomeClickListener = new PlaylistChooserListener(
			this);
	// 返回按下的监听事件
	View.OnClickListener backClickListener = new PlayMessageListener(this);

	AdapterView.OnItemClickListener listItemClickListener = new AudioItemClickListener(this);

	private AdapterView.OnItemLongClickListener itemLongClickListener = new MusicItemLongClickListener(
			this);
	Handler serviceHandler = new MusicListHandler(this);

	/**
	 * The extras must include "type", because a missing one makes type null and the first equals
	 * call throws. Folder pages also need a serializable "info" list. The receiver registered here
	 * is removed by unregisterService.
	 */
	public AudioListPage(Context context, final Intent myIntent,
			Handler handler) {
		dataManager = new AudioDatabaseHelper(context);

		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.view_allsongs, null); // 加载布局文件到对象中
		contentView = (AudioListContent) rootView
				.findViewById(R.id.audiolistcontent);
		callbackHandler = handler;
		contentView.switchToNormal();
		this.view = rootView;

		type = myIntent.getStringExtra("type");
		LogUtil.debug("run","----type----"+type);
		// A type matching none of the three resource strings leaves cateType at 0 and folderSongs
		// null, so the page is treated as a stored playlist.
		if (type.equals(context.getResources().getString(R.string.artistcate))) {
			cateType = -2;
		} else if (type.equals(context.getResources().getString(
				R.string.albumcate))) {
			cateType = -1;
		}else if (type.equals(context.getResources().getString(
				R.string.folders))) {
			cateType = -3;
			folderSongs = (ArrayList)myIntent.getExtras().getSerializable("info");
		}
		cateTitle = myIntent.getStringExtra("title");
		// 获得该播放列表的id号
		playlistId = myIntent.getIntExtra("playlistid", 0);
		cateId = myIntent.getIntExtra("cateid", 0);

		// Runs before any list is loaded, so in edit mode the adapter wiring is skipped until a
		// later call finds audioList set.
		updateHeaderView();// 更新头部信息，主要是显示头部显示，以及编辑模式

		String parentId = myIntent.getExtras().getString("parentId");
		String cateUrl = myIntent.getExtras().getString("cateurl");
		// This must match buildKey. For example, parentId "3" with no cateurl gives
		// "3_com.jaltenix.player.AudioListPage_null".
		this.title = String.valueOf(parentId) + "_"
				+ AudioListPage.class.getName() + "_" + cateUrl;
		this.view.setTag(title);

		normalListView = contentView.getNormalListview();

		normalListView.setOnItemClickListener(listItemClickListener);
		normalListView.setOnItemLongClickListener(itemLongClickListener);

		// Reloaded again in refreshAudioList after each list change, and infoAdapter is notified
		// at that point.
		otherPlaylists = dataManager.getOtherPlaylists(playlistId);

		infoAdapter = new PlaylistAdapter(this, context);
		
		// 删除进度条
		delProgressDialog = new ProgressDialog(context);
		delProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		delProgressDialog.setTitle(context.getResources().getString(
				R.string.noti));// 设置控件的标题
		delProgressDialog.setMessage(context.getResources().getString(
				R.string.delsong));
		delProgressDialog.setIndeterminate(false);// 设置进度条是否不明确
		delProgressDialog.setCancelable(false); // 设置进度条是否可以按退回键取消

		// 添加进度条
		addProgressDialog = new ProgressDialog(context);
		addProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		addProgressDialog.setTitle(context.getResources().getString(
				R.string.noti));// 设置控件的标题
		addProgressDialog.setMessage(context.getResources().getString(
				R.string.addsong));
		addProgressDialog.setIndeterminate(false);// 设置进度条是否不明确
		addProgressDialog.setCancelable(false); // 设置进度条是否可以按退回键取消

		// 分享进度条
		shareProgressDialog = new ProgressDialog(context);
		shareProgressDialog.setTitle("加载"); // 设置控件的标题
		shareProgressDialog.setMessage("正在分享微博数据"); // 设置对话框显示的内容
		shareProgressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
		shareProgressDialog.setIndeterminate(false);// 设置进度条是否不明确

		// 初始化BroadcastReceiver对象，接收服务发来的广播
		serviceReceiver = new AudioRefreshReceiver(this);

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.jaltenix.intent.servicetoactivity");
		context.registerReceiver(serviceReceiver, iFilter);
		// The list is filled on a separate thread, so the constructor returns before audioList and
		// the adapters have data.
		AudioLoadTask loadTask = new AudioLoadTask(this);
		new Thread(loadTask).start();
	}

	/** 将列表中指定位置的歌曲加入某一播放列表，返回插入结果 */
	int addAudioToPlaylist(int position, int targetPlaylistId) {
		AudioPlayListsMap map = new AudioPlayListsMap();
		map.setAudioID(((AudioInfo) audioList.get(position)).getId());
		map.setPlayListID(targetPlaylistId);
		return (int) dataManager.getOrInsertPlaylistMap(map);
	}

	/**
	 * Recomputes the key the constructor stores as title and view tag, so a caller can find an
	 * existing page from an intent alone. For example, parentId "5" with cateurl "x" gives
	 * "5_com.jaltenix.player.AudioListPage_x".
	 */
	public static String buildKey(Intent myIntent){
		String parentId = myIntent.getExtras().getString("parentId");
		String cateUrl = myIntent.getExtras().getString("cateurl");
		return String.valueOf(parentId) + "_" + AudioListPage.class.getName() + "_" + cateUrl;
	}

	/** 将歌曲及当前列表信息以命令303发送给播放服务 */
	void sendAudioAction(AudioInfo info) throws RemoteException {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("type", 303);
		if (playlistId != 0) {
			bundle.putInt("cateid", 1);
			bundle.putInt("playlistid", playlistId);
		} else {
			bundle.putInt("cateid", cateType);
			bundle.putInt("playlistid", cateId);
		}
		bundle.putInt("actionid", 12);
		bundle.putParcelable("audioinfo", info);
		intent.putExtras(bundle);
		MainView.getPlayService().editAudioList(intent);
	}

	/** 将列表中指定位置的歌曲信息交给播放服务 */
	void openAudioAt(int position) throws RemoteException {
		if (MainView.getPlayService() != null) {
			AudioInfo info = (AudioInfo) audioList.get(position);
			if (info != null) {
				Intent intent = new Intent();
				intent.putExtra("position", info.getId());
				intent.putExtra("uri", info.getData());
				intent.putExtra("filename", info.getTitle());
				MainView.getPlayService().playFromList(intent);
			}
		}
	}

	/** 删除列表中指定位置的歌曲，文件夹分类时同时从文件夹列表中移除 */
	void deleteAudio(int position, int targetPlaylistId) {
		AudioUtil.deleteAudio(context, ((AudioInfo) audioList.get(position)).getId(), targetPlaylistId);
		if (type.equals(context.getResources().getString(R.string.folders))) {
			folderSongs.remove(position);
		}
	}
	
	/**
	 * 说明：此方法的主要用于增加或去掉编辑按钮,以及根据编辑模式来刷新视图
	 * 
	 * */
	final void updateHeaderView() {
		// Buttons are labelled on every call, but the edit listeners are attached only when
		// editAdapter is first created; later calls just notify it.
		if (editMode) {
			TextView edit_txt = contentView.getEdit_txt();
			edit_txt.setText(type);
			Button edit_complete = contentView.getEdit_complete();
			edit_complete.setText(context.getResources().getString(R.string.over));
			Button edit_seall = contentView.getEdit_seall();
			edit_seall.setText(context.getResources().getString(R.string.selectall));
			Button edit_delsome = contentView.getEdit_delsome();
			edit_delsome.setText(context.getResources().getString(R.string.delselect));
			Button edit_addsome = contentView.getEdit_addsome();
			edit_addsome.setText(context.getResources().getString(R.string.addselect));
			editListView = contentView.getEditListView();

			edit_complete.setOnClickListener(editCompleteClickListener);

			// Skipped while audioList is still null, that is, before the first load has finished.
			if (audioList != null) {
				if (editAdapter == null) {
					editAdapter = new EditViewAdapter(context, audioList);
					editListView.setAdapter(editAdapter);
					editListView.setOnItemClickListener(editItemClickListener);
					edit_seall.setOnClickListener(selectAllClickListener);
					edit_delsome.setOnClickListener(deleteSomeClickListener);
					edit_addsome.setOnClickListener(addSomeClickListener);
				} else {
					editAdapter.notifyDataSetChanged();
				}

				if (audioList == null || audioList.size() == 0) {
					// The page stays in edit mode.
					Toast.makeText(context, context.getResources().getString(R.string.nosongsforedit), Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			ImageView normal_backImg = contentView.getNormal_backImg();
			normal_backImg.setVisibility(View.VISIBLE);
			normal_backImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_banner_back));
			TextView normal_txt = contentView.getNormal_txt();
			normal_txt.setText(type);
			Button normal_but = contentView.getNormal_but();
			normal_but.setText(context.getResources().getString(R.string.edit));
			if (playlistId != 0) { // 说明是自定义播放列表而非一些分类列表，此时右边除了显示返回键外，还需要显示编辑按钮
				normal_but.setVisibility(View.VISIBLE);
			} else {
				normal_but.setVisibility(View.GONE);
			}

			normal_backImg.setOnClickListener(backClickListener);
			// 给back按键、title栏加上监听事件
			normal_txt.setOnClickListener(backClickListener);
			// 切换成编辑模式
			normal_but.setOnClickListener(new EditModeClickListener2(this));
		}
	}

	/** 加载新建歌单对话框 */
	final void showAddPlaylistDialog() {
		View v = LayoutInflater.from(context).inflate(
				R.layout.alertdialog_addplaylist, null);
		final EditText the_edt = (EditText) v
				.findViewById(R.id.edt_addplaylist);
		addPlaylistDialog = new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.addoneplaylist)).setView(v)
				.setPositiveButton(context.getResources().getString(R.string.add), new AddPlaylistClickListener(this, the_edt))
				.setNegativeButton(context.getResources().getString(R.string.cancle), new BackClickListener2(this))
				.show();
	}

	/** 实现播放状态重绘 */
	@Override
	public final void refresh() {
		refreshAudioList();
		if (MainView.getPlayService() != null) {
			try {
				String currentCateType = MainView.getPlayService()
						.getSongPath(); // 当前播放的那个分类类型
				boolean flag = MainView.getPlayService().isMediaPlaying();// 从播放界面退出的标志
				// An empty song path means nothing is playing. getSongPath must not return
				// null.
				if (currentCateType.length() > 0 && !editMode) { // 当前是有歌曲在播放
																	// 且不是在歌曲编辑状态
					boolean needEdit = false;
					int playMode = MainView.getPlayService().getPlaylistId();

					if (playMode < 0) {
						int repeatMode = MainView.getPlayService()
								.getCateId();
						if ((type.equals(context.getResources().getString(R.string.artistcate)) && playMode == -2)
								|| (type.equals(context.getResources().getString(R.string.albumcate)) && playMode == -1)
								|| (type.equals(context.getResources().getString(R.string.folders)) && playMode == -3)){
							needEdit = true;
						}
					} else {
						needEdit = true;
					}
					if (needEdit && adapter != null) {
						adapter.setCurrentPlayState(currentCateType, flag);// 设置状态
						adapter.notifyDataSetChanged();
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/** 将这些歌曲放入某一个歌单中 */
	public final void addSongs(int targetId) {
		if (audioList.size() != 0) {
			addProgressDialog.show();
			new ItemActionThread(this, targetId).start();// 进行多项添加，方法的实现在ItemActionThread.java中
		}
	}

	/** 注销广播接收器 */
	public final void unregisterService() {
		context.unregisterReceiver(serviceReceiver);

	}

	/** 判断当前列表中是否有项被选中 */
	public final boolean hasSelected() {
		boolean flag = false;
		ArrayList selectedList = new ArrayList();
		for (int i = 0; i < audioList.size(); i++) {
			if (((AudioInfo) audioList.get(i)).getSelected()) {
				int audio_id = ((AudioInfo) audioList.get(i)).getId();
				selectedList.add(Integer.valueOf(audio_id));
			}
		}
		if (selectedList.size() > 0) {
			flag = true;
		}
		return flag;
	}

	/** 退出编辑 */
	public final void exitEditMode() {
		contentView.switchToNormal();
		rootView.invalidate();
		editMode = false;
		updateHeaderView();
	}

	/** 删除某些歌曲 */
	public final void deleteSongs() {
		if (audioList.size() != 0) {
			delProgressDialog.show();
			new MusicScanThread(this).start();// 实现步骤在MusicScanThread.java中
		}
	}

	/** 处理列表 */
	public final void refreshAudioList() {
		try {
			if (type.equals(context.getResources().getString(R.string.artistcate))) {
				audioList = dataManager.getAudiosByArtist(cateTitle);
			} else if (type.equals(context.getResources().getString(R.string.albumcate))) {
				audioList = dataManager.getAudiosByAlbum(cateTitle);
			}else if (type.equals(context.getResources().getString(R.string.folders))) {
				// Folder pages reuse the list that came with the intent instead of reading the
				// database.
				audioList = folderSongs;
			} else {
				audioList = dataManager.getAudiosInPlaylist(playlistId);
			}
			adapter.setAudioList(audioList);
			adapter.notifyDataSetChanged();

			if (editAdapter != null) {
				editAdapter.setAudioList(audioList);
				editAdapter.notifyDataSetChanged();
			}

			otherPlaylists = dataManager.getOtherPlaylists(playlistId); // 取得播放列表的数据
			infoAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 菜单命令处理 */
	@Override
	public final void handleCommand(int command) {
		LogUtil.error("command", "command is " + command);
		IPlayService service = MainView.getPlayService();
		MenuItem menuId = MenuItem.values()[command];
		switch (menuId) {
		case MenuScan:
			// 扫描本地音乐
			DialogHelper.scanMusicOrWarn(context);
			break;
		case MenuNewPlaylist:
			// 新建播放列表
			this.showAddPlaylistDialog();
			break;
		case MenuSleepMode: {
			DialogHelper.showSleepTimerDialog(context, service);
		} 
			break;
		case MenuSetting: {
			DialogHelper.openSettings(context);

		}
			break;
		case MenuAbout: {
			DialogHelper.showAboutDialog(context);
		}
			break;
		case MenuExit:{
			DialogHelper.showExitDialog(context, callbackHandler);
		}
			break;
		case MeunHelp: {
			DialogHelper.showHelpDialog(context);
		}
			break;
		case MeunAdvice: {
			DialogHelper.showFeedbackDialog(context);
		}
			break;
		case MeunFriends: {
			DialogHelper.shareApp(context);
		}
			break;
		// Except for the two category names given as literal strings, posts message 11 to
		// callbackHandler with an Intent carrying pos 0 and currentViewId 1.
		case MenuGuide:{//去广场菜单
			if(type.equals("艺术家分类") || type.equals("专辑分类")){
				
			}else{
				Intent intent = new Intent();
				intent.putExtra("pos", 0);
				intent.putExtra("currentViewId", 1);
				Message msg = callbackHandler.obtainMessage();
				msg.what = 11;
				msg.obj = intent;
				callbackHandler.sendMessage(msg);
			}
		}
		default: {
		}
			break;
		}
	}
}

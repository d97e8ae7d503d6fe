/*
 * Shows one category level as a list, with the Intent's "type" extra choosing the kind of list,
 * and sends navigation requests through the Handler passed in. CateLoadTask fills items and
 * folderMap on a background thread, then messages reloadHandler, whose CateListHandler builds or
 * refreshes the adapter. The listener classes read these package-private fields directly. Tapping
 * back or the title sets needsReload, and the next refresh() starts another load.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltenix.player.adapter.CatilistviewAdapter;
import com.jaltenix.service.IPlayService;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

import unnamed.MenuItem;

/**
 * 分类信息列表
 */

public class CateListView extends BasePanel {
	Handler handler;
	Context context;
	ListView listView;
	ProgressDialog progressDialog;
	/**
	 * The same list object is cleared and refilled by each load, so the adapter built over it
	 * never needs replacing.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Maps folder name to song list; it is set only for folder lists and is null until such a load
	 * finishes.
	 */
	Map folderMap = null;
	boolean needsReload = false;
	String listType;
	Handler reloadHandler = new CateListHandler(this);
	CatilistviewAdapter adapter;
	AdapterView.OnItemClickListener itemClickListener = new CateItemClickListener(this);
	AdapterView.OnItemLongClickListener itemLongClickListener = new CateItemLongClickListener(this);
	View.OnClickListener clickListener = new CateClickListener(this);
	AlertDialog dialog;


	public CateListView(Context context, Intent intent, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
		view = LayoutInflater.from(context).inflate(R.layout.view_catelist, null);
		listType = intent.getStringExtra("type");

		String parentId = intent.getExtras().getString("parentId");
		String cateUrl = intent.getExtras().getString("cateurl");
		
		// The title is also the view tag and matches buildViewKey. For example, parentId "p" and
		// cateurl "u" give "p_com.jaltenix.player.CateListView_u"; a missing extra appears as the
		// text "null".
		title = parentId + "_" + CateListView.class.getName() + "_" + cateUrl;
		view.setTag(title);
		listView = (ListView) view.findViewById(R.id.list_catelist);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		
		ImageView backbtn = (ImageView)view.findViewById(R.id.go_back);
		backbtn.setImageDrawable(context.getResources().getDrawable(R.drawable.list_banner_back));
		backbtn.setVisibility(View.VISIBLE);
		
		TextView titleview = (TextView) view.findViewById(R.id.list_title);
		titleview.setText(listType);
		
		backbtn.setOnClickListener(this.clickListener);
		titleview.setOnClickListener(this.clickListener);
		progressDialog = new ProgressDialog(this.context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("获取数据中...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		// Only folder lists show the spinner, but CateListHandler dismisses it after every load
		// either way.
		if (listType.equals("文件夹列表")) {
			progressDialog.show();
		}
		// The first load starts here in the background, so items may still be empty when the view
		// is first displayed.
		new Thread(new CateLoadTask(this)).start();
	}


	/**
	 * Returns the key the constructor would store as title for this Intent, without building a
	 * view.
	 */
	public static String buildViewKey(Intent intent) {
		String parentId = intent.getExtras().getString("parentId");
		String cateUrl = intent.getExtras().getString("cateurl");
		return parentId + "_" + CateListView.class.getName() + "_" + cateUrl;
	}

	@Override
	public final void refresh() {
		LogUtil.debug("tag","catelistview  refresh------");
		// The flag is cleared before the thread starts, so repeated refresh calls start only one
		// load per back or title tap.
		if (needsReload) {
			needsReload = false;
			new Thread(new CateLoadTask(this)).start();
		}
	}
	
	

	@Override
	public final void handleCommand(int command) {
		IPlayService service = MainView.getPlayService();
		// command is a MenuItem ordinal, and an out-of-range value throws. Options not listed
		// are ignored.
		switch (MenuItem.values()[command]) {
		case MenuScan:
			DialogHelper.scanMusicOrWarn(this.context);
			break;
		case MenuNewPlaylist://新建列表
			View ad = LayoutInflater.from(this.context).inflate(R.layout.alertdialog_addplaylist, null);
			final EditText edt_AddPlaylist  = (EditText) ad.findViewById(R.id.edt_addplaylist);
			// The dialog is kept in a field because NewPlaylistDialogListener reads it to control
			// dismissal.
			dialog = new AlertDialog.Builder(this.context)
					.setTitle("添加一个播放列表")
					.setView(ad)
					.setPositiveButton("添加",
							new NewPlaylistDialogListener(this, edt_AddPlaylist))
					.setNegativeButton("取消", new DialogCancelListener(this)).show();
			break;
		case MenuSleepMode://定时停止
			DialogHelper.showSleepTimerDialog(this.context, service);
			break;
		case MenuSetting://设置
			DialogHelper.openSettings(this.context);
			break;
		case MenuAbout:
			DialogHelper.showAboutDialog(this.context);
			break;
		case MenuExit://退出
			DialogHelper.showExitDialog(this.context, handler);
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

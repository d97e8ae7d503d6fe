/*
 * Builds the "在线音乐" panel. The constructor inflates the layout, wires the category list and the
 * command image, and starts a CheckforQuestion worker and an OnlineViewLoader thread. The handlers
 * and listeners kept in fields are created by field initialisers that hold this view, so they
 * already exist when the constructor body runs. refresh reloads while categories is empty and
 * otherwise only redraws the adapter; isReady tests the same condition. handleCommand maps a menu
 * index to MenuItem and delegates to DialogHelper, or posts a message to the outer handler.
 */
package com.jaltenix.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaltenix.player.adapter.OnlineViewAdapter;
import com.jaltenix.player.adapter.RecommendAdapter;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.CustomWebView;
import com.jaltenix.util.CheckforQuestion;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.ErrorReportSender;
import com.jaltenix.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;

public final class OnlineMusicView extends BasePanel {
	ArrayList categories;
	Context context;

	RecommendAdapter resultAdapter;

	OnlineViewAdapter adapter = null;

	SurveyDialogHelper webBridge;
	ListView listView;

	List list;

	Dialog dialog;

	ViewFlipper viewFlipper;

	Handler handler;
	private TextView titleView;

	private AudioDatabaseHelper playlistStore;

	String deviceId;

	Handler playlistHandler = new OnlineCateHandler(this);

	private View.OnClickListener itemClickListener = new TemplateCacheClickListener(
			this);

	Handler loadHandler = new IdleHandler(this);

	Thread loadThread = new NetworkCheckThread(this);

	Handler resultHandler = new FlipperHandler(this);
	private ImageView commandImage;

	/**
	 * h is the outer handler; menu exit and the guide request are routed through it.
	 */
	public OnlineMusicView(Context aConext, Handler h) {
		this.context = aConext;// Activity(ContextTheme)
		this.playlistStore = new AudioDatabaseHelper(
				this.context);
		handler = h;
		// The class name serves both as the panel title and as the view tag, so lookups by tag
		// must use this same string.
		title = this.getClass().getName();// title为类名称
		view = LayoutInflater.from(context).inflate(R.layout.onlineview, null);
		view.setTag(title);// 设置tag，用于定位View
		// 获取请求URL
		deviceId = ErrorReportSender.getSign(context);
		listView = (ListView) view.findViewById(R.id.onlinelistView);

		viewFlipper = (ViewFlipper) view.findViewById(R.id.recommendViewFlip);
		viewFlipper.setFocusable(true);
		listView.setOnItemClickListener(new CateItemClickListener2(this));

		commandImage = (ImageView) view.findViewById(R.id.command);
		// The image is made 80 density units square. At a density of 1.5 that gives 120 by 120
		// pixels, and the int cast drops any fraction.
		float density = ScreenUtil.getDensity(context);
		ViewGroup.LayoutParams para = commandImage.getLayoutParams();
		para.height = (int) (density * 80);
		para.width = (int) (density * 80);
		commandImage.setLayoutParams(para);
		// the round image opens the survey the check below caches
		commandImage.setOnClickListener(itemClickListener);
		new CheckforQuestion(context).start();
		this.titleView = (TextView) view.findViewById(R.id.list_title);
		titleView.setText("在线音乐");
		// Loading runs off the UI thread; until it yields categories with at least one entry,
		// isReady returns false.
		new Thread(new OnlineViewLoader(this)).start();
	}

	// 弹出加载本地模板页的网页对话框
	void showTemplateDialog() {
		// Each call replaces webBridge and dialog with new instances. The helper is exposed to the
		// page's script under the name "myagent".
		webBridge = new SurveyDialogHelper(this);
		View layout = LayoutInflater.from(context).inflate(R.layout.wenquan, null);
		((ImageView) layout.findViewById(R.id.download_exit))
				.setOnClickListener(new DialogDismissListener(this));
		WebView webView = (CustomWebView) layout.findViewById(R.id.download_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setCacheMode(2);// 不使用缓存
		webView.getSettings().setSaveFormData(false);
		webView.setScrollBarStyle(0);
		// The page is a local file, template.html under AppConstants.cacheDir, so it shows content
		// only if that file was written beforehand.
		webView.loadUrl(Uri.fromFile(new File(AppConstants.cacheDir + "template.html")).toString());
		webView.addJavascriptInterface(webBridge, "myagent");
		dialog = new Dialog(context, R.style.webdialog);
		dialog.setContentView(layout);
		dialog.show();
	}

	@Override
	public void refresh() {

		// Every call made while categories is null or empty starts another loader thread. Once
		// data exists, the call only notifies the adapter, and only if it has been built.
		if (categories == null || categories.size() == 0) {
			new Thread(new OnlineViewLoader(this)).start();
		} else {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

	}

	View.OnClickListener viewClickListener = new SearchClickListener2(this);

	@Override
	protected boolean isReady() {
		if (categories != null && categories.size() != 0) {
			return true;
		}
		return false;
	}

	@Override
	public void handleCommand(int which) {
		IPlayService ps = MainView.getPlayService();

		MenuItem[] values = MenuItem.values();

		// which indexes MenuItem.values() directly, so it must follow the enum's declaration
		// order; an out-of-range value throws ArrayIndexOutOfBoundsException.
		switch (values[which]) {

		case MenuExit:
			DialogHelper.showExitDialog(context, handler);
			break;
		case MeunHelp:
			DialogHelper.showHelpDialog(context);
			break;
		case MeunAdvice:
			DialogHelper.showFeedbackDialog(context);
			break;
		case MeunFriends:
			DialogHelper.shareApp(context);
			break;

		case MenuScan:
			DialogHelper.scanMusicOrWarn(context);
			break;
		case MenuSleepMode:
			DialogHelper.showSleepTimerDialog(context, ps);
			break;
		case MenuSetting:
			DialogHelper.openSettings(context);
			break;
		case MenuAbout:
			DialogHelper.showAboutDialog(context);
			break;

		case MenuGuide:
			// The guide is not started here. An Intent with pos 1 and currentViewId 0 is sent as
			// message 11 for the outer handler to act on.
			Intent showGuide = new Intent();
			showGuide.putExtra("pos", 1);
			showGuide.putExtra("currentViewId", 0);
			Message msgViewId = handler.obtainMessage();

			msgViewId.what = 11;
			msgViewId.obj = showGuide;

			handler.sendMessage(msgViewId);
			break;
		default:
			break;
		}
	}

}

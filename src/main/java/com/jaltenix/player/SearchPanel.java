/*
 * Builds the online-search screen: an auto-complete text field fed by a keyword list, a search
 * button, and a frame of hot singers and songs. Construction loads the hot list and the keywords
 * before inflating views, because initViews feeds both into adapters. A search from the button,
 * from a hot item or from search() ends as message 0 on the shared handler, with an Intent holding
 * the URL, the key and the list type. The companion listener classes reach back into the
 * package-private fields, and menu commands are dispatched by ordinal in handleCommand.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.service.IPlayService;
import com.jaltenix.ui.SearchFrame;
import com.jaltenix.util.DialogHelper;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.UpdateManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;
import unnamed.MenuItem;
import unnamed.ViewType;

public class SearchPanel extends BasePanel{

	
	/**
	 * Built-in keywords: each loadKeywords call puts these into kwList ahead of the keywords
	 * stored in the database.
	 */
	private static final String[] singerNames =
		{"阿杜", "阿信","常宽","陈百祥","陈楚生","陈冠希","陈庆祥(阿牛)","陈小春","陈晓东","陈奕迅","成龙","崔健",
			"戴玉强","刀郎","迪克牛仔","窦唯","杜德伟","李正清","樊少华","方大同","费翔","高峰","古巨基","古天乐","谷峰","郭富城","哈狗帮","韩寒","何炅","胡彦斌","黄大炜","黄家强","黄立行","黄品源","黄秋生","黄晓明","李宗盛","林志炫","林志颖","罗百吉","罗大佑","罗志祥","罗中旭","刘德华","黎明","麻吉弟弟","任贤齐","沙宝亮","苏永康","苏有朋","孙楠","邰正宵","谭咏麟","陶喆","腾格尔","童安格","屠洪纲","汪峰","王杰","吴宗宪","伍佰","喜羊羊与灰太狼","萧敬腾","萧正楠","谢霆锋","许嵩","雪村","庾澄庆","张信哲","张学友","阿雅","安谷","安琪","安以轩","安又琪","蔡健雅","蔡琴","蔡依林","蔡卓妍","陈慧琳","陈珊妮","楚湘云","戴爱玲","戴佩妮","邓丽君","范冰冰","范玮琪","范文芳","范晓萱","方皓玟","高胜美","关心妍","采洁郭","郭美美","韩红","何洁","侯佩岑","侯湘婷","黄小琥","江美琪","江若琳","金海心","金莎","蓝心湄","李冰冰","李玟","李心洁","梁静茹","梁咏琪","林慧玲","林青霞","林忆莲","刘嘉玲","刘若英","卢巧音","毛阿敏","梅艳芳","孟庭苇","莫文蔚","尚雯婕","宋祖英","孙洁","孙俪","孙燕姿","王菲","王心凌","卫兰","温岚","文佩玲","吴君如","吴倩莲","王若琳","萧亚轩","谢安琪","徐怀钰","徐若瑄","许慧欣","许茹芸","杨采妮","杨丞琳","杨千桦","伊能静","袁莎","袁咏仪","袁立(嘎立立)","张艾嘉","张柏芝","张惠妹","张靓颖","张韶涵","赵薇","郑秀文","周笔畅","周慧敏","周迅","朱茵","卓文萱","卓依婷"};
	
	private int layoutId;
	Context context;
	private TextView titleView;
    private SearchResultAdapter resultAdapter;
    public AutoCompleteTextView etSearch;
    ArrayAdapter adapter;
    /**
     * Backing list of the auto-complete adapter. The search button appends new keywords to it, and
     * loadKeywords rebuilds it from scratch.
     */
    ArrayList kwList=new ArrayList();
    private ArrayList kwList2=new ArrayList();
    private Intent intent;
	private Button searchButton;
	Handler handler;

	private SharedPreferences prefs;
	int mode=1;
	private boolean flag=false;
	/**
	 * Keyboard state for clicks on the text field: 0 and 1 alternate, and 2 is set after a
	 * submitted search.
	 */
	int inputcount=0;
	
    public SearchPanel(Context context,Intent intent,Handler handler) {
    	super();
    	this.intent = intent;
    	this.context=context;
    	this.handler=handler;
    	layoutId =R.layout.view_onlinesearch;
    	prefs = context.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE);
    	hotSingers=new String[60];
    	// The stored hot list is a single comma-joined string, so "a,b,c" becomes three entries.
    	// An empty or missing value falls back to the built-in list below.
    	String info=prefs.getString("hotsonger","");
		if (!info.equals("")) {
			hotSingers = info.split(",");
		}
		else
		{
	    	hotSingers=new String[]{"beyond", "相亲相爱",
	    			"林俊杰", "老男孩","张靓颖",
	    			"爱很美","欢子","荷塘月色",
	    			"刘德华","传奇","谭维维",
	    			"我很快乐","邓丽君","你把爱情给了谁",
	    			"刀郎","我的好兄弟","陈奕迅"	,
	    			"忐忑","孙燕姿","传奇",
	    			"S.H.E","不分手的恋爱","张杰",
	    			"水手" ,"BY2","伤不起","许嵩",
	    			"无法原谅","王力宏","爱的供养",
	    			"任贤齐","你是我的眼","丁当",
	    			"梦中的额吉","梁静茹","伤不起",
	    			"刘若英","大笑江湖","郑源",
	    			"走天涯","五月天","爱是你我",
	    			"王菲","都要好好的",
	    			"张学友","没那么简单","张韶涵",
	    			"落花","凤凰传奇","漂亮的姑娘就要嫁人啦",
	    			"周杰伦","我最亲爱的","李宇春",
	    			"太过爱你","小虎队","等不到的爱",
	    			"信乐团","黄梅戏", "蔡依林", "春天里"	                		
	                		};
		}
		// Order matters: initViews builds its adapter from kwList and the hot frame from
		// hotSingers, so both must be filled first.
		loadKeywords();
    	initViews();
    }

	
    /**
     * Uses the same URL rule as the search button, but leaves the typed text, the keyword list and
     * the keyboard alone. Returns the URL, or null when encoding fails, in which case no message
     * is posted.
     */
    final String search(String search) {
    	String url=null;
    	try {
	    	if (NetworkUtils.getNetworkType(context)==1) {
	    		url=NetworkUtils.buildUrl(context,AppConstants.serverHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(search, "utf-8")+"&t="+1);
			}
	    	else if (NetworkUtils.getCarrierType(context)==1) {
	    		url=NetworkUtils.buildUrl(context,AppConstants.serverHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(search, "utf-8")+"&t="+1);
			}
			else {
				url=NetworkUtils.buildUrl(context,AppConstants.ydServerHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(search, "utf-8")+"&t="+1);
			}
	    	Intent mintent = new Intent();
	    	mintent.putExtra("parentId", title);
			mintent.putExtra("searchurl", url);
			mintent.putExtra("searchkey", search);
			mintent.putExtra("ViewerId", 2);
			mintent.putExtra("classname", ViewType.OnlineSearchList.getValue());
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = mintent;
			handler.sendMessage(msg);
			UpdateManager.getInstance(context).requestUpdate(search);
    	} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return url;
    	
    }

    final void loadKeywords()
    {
    	// Clearing first keeps repeated calls from stacking copies. A stored keyword that matches
    	// a built-in name still appears twice.
    	kwList.clear();
    	Collections.addAll(kwList, singerNames);
    	AudioDatabaseHelper dbh = new AudioDatabaseHelper(context);
    	ArrayList list=dbh.getKeywords();
    	if (list.size()>0) {
    		kwList.addAll(list);
		}
    	LogUtil.error("lyl", "kwList size is "+kwList.size());
    		
    }
    
    SearchFrame searchFrame;
    private void initViews()
    {
		
    	// The class name serves as the view tag and as the parentId extra of every search Intent.
    	title=getClass().getName();
    	view = LayoutInflater.from(context).inflate(R.layout.view_onlinesearch, null);
    	view.setTag(title);
    	resultAdapter = new SearchResultAdapter(this,context,titles,hotSingers,handler);
    	titleView = (TextView)view.findViewById(R.id.list_title);

    	titleView.setText("在线搜索");
		etSearch = (AutoCompleteTextView)view.findViewById(R.id.search_edittext);

		// The adapter holds kwList itself. Clicking the field reloads the list and replaces this
		// adapter.
		adapter =new ArrayAdapter(context, R.layout.autocomplete_list_item, kwList);
		etSearch.setAdapter(adapter);
		etSearch.addTextChangedListener(textWatcher);
		etSearch.setOnClickListener(new SearchViewClickListener(this));
		searchButton = (Button)view.findViewById(R.id.search);
		searchButton.setOnClickListener(searchO);
		searchFrame=new SearchFrame(context);
		LinearLayout lx=(LinearLayout)view.findViewById(R.id.searchbody);
		lx.addView(searchFrame,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
		
		// Copies the hot array into a list for the frame; tapping an entry runs search() with its
		// text.
		ArrayList<String> list=new ArrayList<String>();
		for (int i = 0; i < hotSingers.length; i++) {
			list.add(hotSingers[i]);
		}
		searchFrame.initData(list);
		searchFrame.setOnTextViewClickListener(new SearchResultListener(this));
    }

	/**
	 * Field initialisers run right after super() and before the constructor body, so this listener
	 * and textWatcher already exist when initViews attaches them.
	 */
	private View.OnClickListener searchO=new SearchClickListener(this);
        
    
    private String[] titles;
    String[] hotSingers;



	@Override
	public final void refresh() {
		LogUtil.info(getTitle(), "搜索---数据刷新");
	}



	private TextWatcher textWatcher=new SearchTextWatcher(this);


	

	@Override
	public final void handleCommand(int command) {
		LogUtil.debug("run", "command is---->"+command);
		IPlayService service = MainView.getPlayService();
		// command is a MenuItem ordinal. A value outside values() throws
		// ArrayIndexOutOfBoundsException, and unlisted items fall to default and do nothing.
		switch (MenuItem.values()[command]) {
		case MenuSetting:
			DialogHelper.openSettings(context);
			break;
		case MenuAbout:// 关于
			DialogHelper.showAboutDialog(context);
			break;
		case MenuExit:// 退出
			DialogHelper.showExitDialog(context,handler);
			break;
		case MenuSleepMode:// 定时设置
			DialogHelper.showSleepTimerDialog(context,service);
			break;
		case MeunHelp:// 帮助
			DialogHelper.showHelpDialog(context);
			break;
		case MeunAdvice://意见反馈
			DialogHelper.showFeedbackDialog(context);
			break;
		case MeunFriends://分享
			DialogHelper.shareApp(context);
			break;
		case MenuGuide://新手指南
			// The guide is requested as handler message 11 with pos 2 and currentViewId 0, rather
			// than as a dialog.
			Intent intent = new Intent();
			intent.putExtra("pos", 2);
			intent.putExtra("currentViewId", 0);
			Message msg = handler.obtainMessage();
			msg.what = 11;
			msg.obj = intent;
			handler.sendMessage(msg);
			break;
		default: 
			break;
		}
	}


    
}

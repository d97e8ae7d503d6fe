/*
 * Shows a full-screen explanation page whose scrolling body fills the screen height left after the
 * title, divider and OK button. onCreate reads the fixed heights those three views declare in
 * their layout parameters, subtracts them from the display height and writes the result into the
 * scroll view's parameters; a touch on the button goes to TouchToMainListener.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ExplainActivity extends Activity {
	
	TextView headText;
	Button okButton;
	ScrollView scrollContent;
	ImageView lineView;
	int screenHeight;
	int headHeight;
	int buttonHeight;
	int scrollViewHeight;
	int lineHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.explain);
		//获取屏幕高度
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();		
		Log.v("h", "screenHeight:" + screenHeight);
		
		//获取分隔线高度
		lineView = (ImageView)findViewById(R.id.lineView);
		lineHeight = ((LinearLayout.LayoutParams)lineView.getLayoutParams()).height;
		Log.v("h", "lineHeight:" + lineHeight);

		//获取按钮高度
		okButton = (Button)findViewById(R.id.btnOk);
		buttonHeight = ((LinearLayout.LayoutParams)okButton.getLayoutParams()).height;
		Log.v("h", "buttonHeight:" + buttonHeight);
		
		//获取标题高度
		headText = (TextView)findViewById(R.id.headText);
		headHeight = ((LinearLayout.LayoutParams)headText.getLayoutParams()).height;
		Log.v("h", "headHeight:" + headHeight);
		
		//设置内容区域高度
		scrollViewHeight = screenHeight - buttonHeight - headHeight - lineHeight;
		Log.v("h", "scrollViewHeight:" + scrollViewHeight);
		scrollContent = (ScrollView)findViewById(R.id.scrollContent);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)scrollContent.getLayoutParams();
		params.height = scrollViewHeight;
		scrollContent.setLayoutParams(params);
		
		okButton.setOnTouchListener(new TouchToMainListener(this));
	}
}

/*
 * Shows stored push messages in a dialog-style screen and marks them expired when the screen is
 * destroyed. onCreate loads the list from AudioDatabaseHelper and finishes at once if it is null
 * or empty. Otherwise it shows the first entry's title and description and wires the next and ok
 * buttons to their listeners. onDestroy writes each loaded entry back with its expired flag set to
 * 1.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaltenix.player.entity.PushInfoEntity;
import com.calbedor.tools.android.DebugLog;
import unnamed.AudioDatabaseHelper;

import java.util.ArrayList;

public class NotiActivity extends Activity{
	/**
	 * Raw list whose elements are cast to PushInfoEntity wherever they are read.
	 */
	ArrayList pushInfos;
	AudioDatabaseHelper pushStore;
	TextView contentView;
	Button nextButton;
	private boolean shown = true;
	int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.noti_pushhelp_layout);
	
		pushStore=new AudioDatabaseHelper(this);
		pushInfos=pushStore.getPushInfos();
		
		// onDestroy still runs after this finish(), so it has to cope with a null list; an empty
		// list just makes its loop do nothing.
		if(pushInfos==null||pushInfos.size()==0){
			finish();
			return;
		}
		((TextView)this.findViewById(R.id.dialog_title)).setText(getString(R.string.app_name)+"消息小贴士");
		contentView=(TextView)this.findViewById(R.id.dialog_content);
		// The entry at index 0 is displayed first; the next button shows only when more follow.
		contentView.setText(((PushInfoEntity)pushInfos.get(index)).getTitle()+"\n"+((PushInfoEntity)pushInfos.get(index)).getDescription());
		nextButton=(Button)this.findViewById(R.id.dialog_next);
		nextButton.setVisibility(pushInfos.size() > 1 ? View.VISIBLE : View.GONE);
		nextButton.setOnClickListener(new NotiNextClickListener(this));
		Button ok=(Button)this.findViewById(R.id.dialog_ok);
		ok.setOnClickListener(new NotiDesktopClickListener(this));
		}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.pushInfos == null) {
			return;
		}
		// Mark every shown push message as expired
		for (int i = 0; i < this.pushInfos.size(); i++) {
			PushInfoEntity pushInfo = new PushInfoEntity();
			pushInfo.setPushId(((PushInfoEntity) this.pushInfos.get(i))
					.getPushId());
			pushInfo.setTitle(((PushInfoEntity) this.pushInfos.get(i))
					.getTitle());
			pushInfo.setDescription(((PushInfoEntity) this.pushInfos.get(i))
					.getDescription());
			pushInfo.setExpired(1);
			pushInfo.setUrl(((PushInfoEntity) this.pushInfos.get(i)).getUrl());
			DebugLog.log("tag", "updata---" + this.pushStore.updatePushInfo(pushInfo));
		}
	}
	
}

/*
 * Handles the search button: it stores a new keyword, builds the song-search URL for the typed
 * text and posts it to the panel's handler as message 0, with an Intent as the message object. It
 * reads and writes SearchPanel's package fields (etSearch, kwList, handler, title, inputcount), so
 * the panel's views must already exist. Setting inputcount to 2 makes later clicks on the text
 * field force the keyboard open.
 */
package com.jaltenix.player;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.ui.MyToast;
import com.jaltenix.util.UpdateManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;

import unnamed.AppConstants;
import unnamed.AudioDatabaseHelper;
import unnamed.ViewType;

final class SearchClickListener implements View.OnClickListener{
	final SearchPanel owner;

	SearchClickListener(SearchPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View arg0) {
		owner.etSearch.setFocusable(true);
		AudioDatabaseHelper dbh = new AudioDatabaseHelper(owner.context);
		String key = owner.etSearch.getText().toString();
		// A keyword is saved only if its trimmed text is non-blank, while the search below only
		// needs a non-empty string. So "  " is searched but never stored.
		if (key.trim().length() > 0) // 跟数据库中的关键词比较，不存在则保存
		{
			// A HashSet copy of kwList does the duplicate check: add returns false when the key is
			// already there, so a repeated keyword is neither appended nor inserted again.
			HashSet hs = new HashSet();
			hs.addAll(owner.kwList);
			if (hs.add(key)) {
				owner.kwList.add(key);
				dbh.insertKeyword(key);
			}
		}					
		if (owner.etSearch.getText().toString() != null
				&& !owner.etSearch.getText().toString().equals("")) {
			try {
				String condition = owner.etSearch.getText().toString();
				String url=null;
				// Network type 1 or carrier type 1 selects serverHost, and anything else selects
				// ydServerHost. The query is k=<UTF-8 encoded text>&t=1; for example, "a b" gives
				// k=a+b&t=1.
				if (NetworkUtils.getNetworkType(owner.context)==1) {
					url=NetworkUtils.buildUrl(owner.context,AppConstants.serverHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(condition, "utf-8")+"&t="+1);
				}
		    	else if (NetworkUtils.getCarrierType(owner.context)==1) {
		    		url=NetworkUtils.buildUrl(owner.context,AppConstants.serverHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(condition, "utf-8")+"&t="+1);
				}
				else {
					url=NetworkUtils.buildUrl(owner.context,AppConstants.ydServerHost, "/searchsongs2.aspx","?k="+URLEncoder.encode(condition, "utf-8")+"&t="+1);
				}
				// The field is cleared only after condition has captured its text. If encoding
				// fails, this line is never reached, so the text stays and nothing is posted.
				owner.etSearch.setText("");
				
				Intent intent = new Intent();
				intent.putExtra("parentId", owner.title);
				intent.putExtra("searchurl", url);
				intent.putExtra("searchkey", condition);
				intent.putExtra("ViewerId", 2);
				intent.putExtra("classname", ViewType.OnlineSearchList.getValue());
				Message msg = owner.handler.obtainMessage();
				msg.what = 0;
				msg.obj = intent;
				owner.handler.sendMessage(msg);
				UpdateManager.getInstance(owner.context).requestUpdate(condition);
				InputMethodManager imm = (InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.etSearch.getApplicationWindowToken(), 0);
				owner.inputcount=2;
				MyToast.makeTextForSearch(owner.context);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			

		} else {
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.addtextforsearch), Toast.LENGTH_SHORT)
					.show();
		}
	
	}
}

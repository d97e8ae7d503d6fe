/*
 * Turns a tap on a category row into a request to open an audio list for that category, sent as
 * message 0 to the host handler. Both branches fill the Intent with the same data: the parent
 * view's title, the category id and name, ViewerId 0, the list type and the AudioListView class
 * value. Folder rows differ in two ways: the title is fixed, and the Intent also carries the
 * folder's songs.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.CateInfo;

import java.util.ArrayList;

import unnamed.ViewType;

final class CateItemClickListener implements AdapterView.OnItemClickListener {
	private final CateListView owner;

	CateItemClickListener(CateListView view) {
		owner = view;
	}


	@Override
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = null;
		// Songs are looked up by folder name in folderMap, which CateLoadTask set on the load that
		// produced these rows; a name with no entry sends a null "info" extra.
		if (owner.listType.equals("文件夹列表")) {//如果是文件层级窗口，则传递下一级窗口所需要的内容
			String key = ((CateInfo) owner.items.get(position)).getName();
			ArrayList songs = (ArrayList) owner.folderMap.get(key);
			intent = new Intent();
			intent.putExtra("parentId", owner.title);//父标题
			intent.putExtra("cateid", ((CateInfo) owner.items.get(position)).getId());
			intent.putExtra("title", "文件夹列表");
			intent.putExtra("ViewerId", 0);
			intent.putExtra("type", owner.listType);
			intent.putExtra("classname", ViewType.AudioListView.getValue());
			intent.putExtra("cateurl", ((CateInfo) owner.items.get(position)).getName());
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", songs);
			intent.putExtras(bundle);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			msg.obj = intent;
			owner.handler.sendMessage(msg);
		} else {
			intent = new Intent();
			intent.putExtra("parentId", owner.title);
			intent.putExtra("cateid", ((CateInfo) owner.items.get(position)).getId());
			intent.putExtra("title", ((CateInfo) owner.items.get(position)).getName());
			intent.putExtra("ViewerId", 0);
			intent.putExtra("type", owner.listType);
			intent.putExtra("classname", ViewType.AudioListView.getValue());
			intent.putExtra("cateurl", ((CateInfo) owner.items.get(position)).getName());
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			msg.obj = intent;
			owner.handler.sendMessage(msg);
		}

	}
}

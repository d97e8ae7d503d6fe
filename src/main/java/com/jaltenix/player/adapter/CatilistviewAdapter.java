/*
 * Supplies category rows (CateInfo) using cateview_listitem. In normal mode a row shows the
 * category name. After setFolder(true), the name is treated as a folder path shown relative to
 * /sdcard, and a file count is added.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.CateInfo;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

public class CatilistviewAdapter extends BaseAdapter{
	
    Context context ;
    ArrayList cateInfos = new ArrayList();
    boolean folderMode = false;
    
	public CatilistviewAdapter(ArrayList list, Context context){
		this.cateInfos = list;
		this.context = context;
	}
	
	public int getCount() {
		 return cateInfos == null?0:cateInfos.size();
	}

	public Object getItem(int position) {
		 return cateInfos.get(position);
	}

	public long getItemId(int position) {
		 return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView)
			convertView = LayoutInflater.from(context).inflate(R.layout.cateview_listitem, null);

		TextView tv_title = (TextView)convertView.findViewById(R.id.txt_catelist_title);
		TextView tv_count = (TextView)convertView.findViewById(R.id.folder_count);
		if(folderMode){
			// Shows what follows the first "/sdcard". For "/mnt/sdcard/Music" the pieces are
			// "/mnt" and "/Music", so "/Music" is shown. "/sdcard" alone splits into fewer than
			// two pieces and falls back to the literal "/sdcard".
			String [] names = ((CateInfo)cateInfos.get(position)).getName().split("/sdcard");
			
			tv_title.setText(names.length>1?names[1]:"/sdcard");
			tv_count.setVisibility(View.VISIBLE);
			int count = ((CateInfo)cateInfos.get(position)).getCount();
			LogUtil.debug("tag", "folder count----"+count);
			tv_count.setText("文件数：" + String.valueOf(count));
			
		}else{
			tv_title.setText(((CateInfo)cateInfos.get(position)).getName());	
		}
		
		return convertView;
	}
	
	/**
	 * Does not redraw by itself; notifyDataSetChanged must follow a switch.
	 */
	public void  setFolder(boolean isFolder){
		this.folderMode = isFolder;
	}
}

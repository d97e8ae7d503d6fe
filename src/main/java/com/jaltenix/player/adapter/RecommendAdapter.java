/*
 * Builds rows of recommended songs from SearchEntry items, each with a labeled name, a singer and
 * an icon fetched through a DrawableLoader created with AppConstants.cacheDir. A fresh row is
 * inflated on every getView call without using convertView, and the row is tagged with the entry
 * name. The icon view is tagged with its URL so RecommendImageCallback can find it when an image
 * arrives later. Entries without an icon URL, or whose image is not yet available, show the
 * default icon.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.tools.android.DrawableLoader;
import com.jaltenix.player.R;
import com.jaltenix.player.entity.SearchEntry;

import java.util.List;

import unnamed.AppConstants;

public final class RecommendAdapter extends BaseAdapter {
    
    /**
     * Refers only to the holder of the most recently built row, because each getView call replaces
     * it.
     */
    RecommendViewHolder holder;
    
    private LayoutInflater inflater;
    
    private List items = null;
	private DrawableLoader imageLoader;
	
	public RecommendAdapter(Context context, List items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new DrawableLoader(AppConstants.cacheDir);
    }
	
	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : (SearchEntry)items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchEntry entry = (SearchEntry)items.get(position);
		this.holder = new RecommendViewHolder(this);
        convertView = this.inflater.inflate(R.layout.recommend_item, null);   

        holder.icon = (ImageView) convertView.findViewById(R.id.recommend_Icon);
        holder.name = (TextView) convertView.findViewById(R.id.recommend_Name);
        holder.desc = (TextView) convertView.findViewById(R.id.recommend_Desc);
        convertView.setTag(entry.getName());
		
		holder.name.setText("歌曲： " + entry.getName());
		holder.desc.setText("歌手： " + entry.getSinger());
		String url = entry.getIconUrl();

		// Null or empty URLs skip the loader and go straight to the default icon.
		if(url != null && !url.equals("")) {
			holder.icon.setTag(entry.getIconUrl());
			Drawable drawable = imageLoader.getDrawable(url, new RecommendImageCallback(convertView));
        	
	        if(drawable != null) {
	        	holder.icon.setImageDrawable(drawable);
	        } else {
	        	holder.icon.setImageResource(R.drawable.icon);
	        }
	        
		} else {
			holder.icon.setImageResource(R.drawable.icon);
		}
		
        return convertView;
	}
	


}

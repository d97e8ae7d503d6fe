/*
 * Builds rows for a list of CateItemInfo categories, each with a name, a description and a logo
 * image. The logo is requested from an AsyncImageLoader. A drawable returned at once is scaled and
 * rounded immediately; otherwise OnlineViewImageCallback later finds the image by its URL tag
 * inside the row. setDatas swaps the list without refreshing the view by itself.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.CateItemInfo;
import com.jaltenix.util.AsyncImageLoader;
import com.jaltenix.util.BitmapLoader;
import com.jaltenix.util.ScreenUtil;

import java.util.ArrayList;

public class OnlineViewAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	private Context context;
	private ArrayList items;

	AsyncImageLoader imageLoader;

	/**
	 * Edge length for the scaled logo, chosen once from the screen width. It is 48 by default, 32
	 * for widths from 320 up to 479, and 24 below 320. For example, a width of 400 gives 32.
	 */
	int thumbSize = 48;
	
	public OnlineViewAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = new AsyncImageLoader();
		
		int w = ScreenUtil.getScreenWidth(context);
		if(w < 320) {
			this.thumbSize = 24;
		} else if(w < 480) {
			this.thumbSize = 32;
		}
		
		this.defaultDrawable = 
				this.context.getResources().getDrawable(R.drawable.catelog);
	}

	Drawable defaultDrawable = null;
	
	OnlineViewHolder viewHolder = null;
	
	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{      
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.onlineview_listitem, null);
        	
        	viewHolder = new OnlineViewHolder();
        	viewHolder.image = (ImageView) convertView.findViewById(R.id.list_image);
        	viewHolder.title = (TextView) convertView.findViewById(R.id.list_title);
        	viewHolder.subtitle = (TextView) convertView.findViewById(R.id.sub_title);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (OnlineViewHolder) convertView.getTag();
        }
        
        /*Reset the initial status*/
        viewHolder.image.setBackgroundDrawable(defaultDrawable);
        viewHolder.image.setImageDrawable(null);
        viewHolder.title.setText(((CateItemInfo) items.get(position)).getName());
        viewHolder.subtitle.setText(((CateItemInfo) items.get(position)).getDescription());
        
        String url = ((CateItemInfo) items.get(position)).getLogo();
        // The image callback finds this ImageView through findViewWithTag with this URL. A row
        // reused for another item gets a new tag, so a late result for the old URL finds no match
        // there.
        viewHolder.image.setTag(url);
        
        // Only URLs that contain a dot after the first character are loaded. Others keep the
        // default background.
        if(url.indexOf(".") > 0) {
	        Drawable d = imageLoader.loadImage(url, new OnlineViewImageCallback(this, convertView));
	        
	        if(d != null) {
		        Bitmap scalePic = BitmapLoader.scaleBitmap(((BitmapDrawable) d).getBitmap(), thumbSize, thumbSize);
				Bitmap roundPic = BitmapLoader.roundCorners(scalePic, 10.0F);
	        	viewHolder.image.setImageBitmap(roundPic);
	        }
        }

        return convertView;
	}
	
	public void 
	setDatas(ArrayList data)
	{
		this.items = data;
	}

}

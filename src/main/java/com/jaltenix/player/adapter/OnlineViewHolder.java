/*
 * Holds the logo, title and subtitle views of one category row so the row can be reused through
 * its tag.
 */
package com.jaltenix.player.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class OnlineViewHolder
{
	public ImageView image;
	
	public TextView title;
	public TextView subtitle;
	
	protected OnlineViewHolder(){}
}

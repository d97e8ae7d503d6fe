/*
 * Groups the icon, name and description views of one recommend row together with the adapter that
 * created it.
 */
package com.jaltenix.player.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RecommendViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView desc;
    final RecommendAdapter adapter;
    
    protected RecommendViewHolder(final RecommendAdapter adapter) {
    	this.adapter = adapter;
    }
}

/*
 * Sets an asynchronously loaded icon into the recommend row it was requested for. It finds the
 * ImageView by its URL tag and does nothing for a missing view or a null drawable.
 */
package com.jaltenix.player.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.tools.android.DrawableCallback;

final class RecommendImageCallback implements DrawableCallback {
	
	private final View view;
	
	RecommendImageCallback(final View aView) {
		this.view = aView;
	}
	
	@Override
	public final void onLoaded(String url, Object drawable) {
		Drawable d = (Drawable) drawable;
        
        ImageView img = (ImageView) view.findViewWithTag(url);
        if(img != null && d != null)
        	img.setImageDrawable(d);
	}
}

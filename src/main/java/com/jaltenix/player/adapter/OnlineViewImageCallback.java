/*
 * Places an asynchronously loaded logo into the row it was requested for. It looks up the
 * ImageView inside that row by the URL tag, so nothing is set if the row has since been retagged
 * or the drawable is null. Otherwise the bitmap is scaled to the adapter's thumbSize and rounded.
 */
package com.jaltenix.player.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jaltenix.util.BitmapLoader;
import com.jaltenix.util.ImageLoadCallback;

final class OnlineViewImageCallback implements ImageLoadCallback {
	
	final OnlineViewAdapter adapter;
	
	private final View view;
	
	OnlineViewImageCallback(final	OnlineViewAdapter adapter, final View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public final void onImageLoaded(Drawable drawable, String url) {
        ImageView img = (ImageView) this.view.findViewWithTag(url);
        if(img != null && drawable != null) {
        	img.setImageBitmap(BitmapLoader.roundCorners(
        			BitmapLoader.scaleBitmap(((BitmapDrawable) drawable).getBitmap(), adapter.thumbSize, adapter.thumbSize), 1.0F));
        	
        }
	}
}

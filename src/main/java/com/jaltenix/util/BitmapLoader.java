/*
 * Static bitmap helpers: decoding a resource, scaling to an exact size, and copying with rounded
 * corners. It also releases bitmaps recorded under a file path in a shared map, using
 * BitmapUtil.recycle.
 */
package com.jaltenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

/**
 * 图片加载工具类
 */
public final class BitmapLoader {
	/** Bitmaps loaded for a file path, until release is called for that path. */
	private static final HashMap<String, Bitmap> loadedBitmaps = new HashMap<String, Bitmap>();

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// The true flag turns on filtering, which smooths the result when it is scaled down.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 圆角图片 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		// ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps the source pixels only where the rounded rectangle was drawn, so the parts
		// outside its corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** Recycles the bitmap held for path, if any. */
	public static void release(String path) {
		if (path != null) {
			// remove returns null for an unknown path, and recycle ignores null, so an unknown
			// path does nothing.
			BitmapUtil.recycle(loadedBitmaps.remove(path));
		}
	}
}

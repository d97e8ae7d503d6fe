/*
 * Turns album art into display bitmaps in three separate steps that a caller chains: scale so the
 * longer side is 240 px, box-blur it, and add a faded mirror image underneath. Each step returns a
 * new bitmap and leaves its input for the caller to recycle, which recycle does safely even when
 * the bitmap is null or already recycled.
 */
package com.jaltenix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Album art pipeline: the art is scaled, then blurred, then a reflection is made of it.
 */
public final class BitmapUtil {
	/** Longest side of the scaled album art, in pixels. */
	private static final int ALBUM_SIZE = 240;
	/**
	 * Half-width of the blur window: 2 gives a 5×5 block of pixels.
	 */
	private static final int BLUR_RADIUS = 2;
	/**
	 * Transparent rows left between the image and its reflection.
	 */
	private static final int REFLECTION_GAP = 4;

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/** Scales the bitmap so that its longer side is ALBUM_SIZE, keeping its proportions. */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// For example, 480×320 gives a scale of 0.5 and a result of 240×160, while 100×50 is
		// enlarged to 240×120.
		float scale = (float) ALBUM_SIZE / Math.max(width, height);
		// The Math.max(1, …) keeps a very thin image at least 1 px wide: 1000×2 would otherwise
		// round to 240×0.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
	}

	/** Box blur of radius BLUR_RADIUS over every colour channel. */
	public static Bitmap blurBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		int[] result = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				// Neighbours outside the bitmap are skipped rather than padded, so a corner pixel
				// averages only 3×3 = 9 pixels; count is never zero because the pixel itself is
				// always included.
				for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
					int yy = y + dy;
					if (yy < 0 || yy >= height) {
						continue;
					}
					for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
						int xx = x + dx;
						if (xx < 0 || xx >= width) {
							continue;
						}
						int p = pixels[yy * width + xx];
						// The unsigned shift keeps alpha in the range 0–255 even though the top
						// bit of the int is set.
						a += p >>> 24;
						r += (p >> 16) & 0xff;
						g += (p >> 8) & 0xff;
						b += p & 0xff;
						count++;
					}
				}
				// Integer division truncates each averaged channel, and the per-pixel cost is up
				// to 25 reads, about 1.4 million for a 240×240 image.
				result[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
			}
		}
		return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
	}

	/** The bitmap with its mirror image below it, fading out towards the bottom. */
	public static Bitmap createReflectionBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// A vertical flip applied to only the lower half of the image.
		matrix.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(bitmap, 0, height / 2, width, height / 2, matrix, false);
		// The output is one and a half times as tall, for example 240 px becomes 360 px, and
		// starts fully transparent.
		Bitmap output = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
		Paint paint = new Paint();
		// Alpha falls from 0x70 at the base of the image to 0 at the bottom.
		paint.setShader(new LinearGradient(0, height, 0, output.getHeight() + REFLECTION_GAP,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN multiplies the reflection's alpha by the gradient's alpha, which makes it fade
		// out without changing its colours.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, output.getHeight() + REFLECTION_GAP, paint);
		// The flipped copy is only drawn into the output, so it is recycled here.
		reflection.recycle();
		return output;
	}
}

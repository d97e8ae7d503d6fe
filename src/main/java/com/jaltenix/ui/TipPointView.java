/*
 * Draws a right-aligned, vertically centred row of pointCount bitmaps. The point at index
 * currentPoint uses point_light and the rest use point_normal. Both values come from styled
 * attributes read once in init. setCurrentPoint only stores the index, so the view shows a change
 * after it is invalidated.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaltenix.player.R;
import com.jaltenix.player.StyleableIds;

public class TipPointView extends View {
	
	private int pointCount;		//点的数目
	private int currentPoint;	//当前的选中的点
	private Bitmap lightBitmap;
	private Bitmap normalBitmap;

	public TipPointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public TipPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	private void init(AttributeSet attrs){
		// Attribute 0 is the current point (default 1) and attribute 1 is the count (default 3);
		// their order follows secondPairAttrIds.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.secondPairAttrIds);
		currentPoint = ta.getInteger(0, 1);  
		pointCount = ta.getInteger(1, 3);	//point的数目
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		
		lightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_light);
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_normal);
	}

	public int getCurrentPoint() {
		return currentPoint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint pain = new Paint();
		Rect dst = new Rect();
		dst.left = 0;
		dst.top = 0;
		dst.right = this.getWidth();
		dst.bottom = this.getHeight();
		//得到亮点的高度和宽度
		int bitmapHeight = lightBitmap.getHeight();
		int bitmapWidth = lightBitmap.getWidth();
		//垂直居中的Y坐标
		int startY = this.getHeight()/2 - bitmapHeight/2;
		//靠右排列的起始X坐标
		int startX = this.getWidth() - 30 -pointCount*bitmapWidth;
		
		for(int i=0;i<pointCount;i++){
			startX += bitmapWidth;
			// Indexes are zero-based, so the default of 1 lights the second point.
			if(i==currentPoint){
				canvas.drawBitmap(lightBitmap, startX, startY, pain);
			}else{
				canvas.drawBitmap(normalBitmap, startX, startY, pain);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCurrentPoint(int currentPoint) {
		this.currentPoint = currentPoint;
	}
}

/*
 * Lays out its children as a scattered cloud. Each layout pass clears placedRects and drops every
 * child at a random spot inside the padded area, retrying until checkRange finds no overlap with
 * earlier children. checkRange both tests and records, so placedRects holds the accepted rect of
 * each child placed so far. onMeasure measures the children with the panel's own specs, and
 * onLayout measures them again with plain sizes.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jaltenix.util.LogUtil;

import java.util.ArrayList;
import java.util.Random;

public class CustomerPanel extends ViewGroup
{
	
	ArrayList placedRects;
	Random random;
	
	static String TAG = "CustomerPanel";

	public CustomerPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomerPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomerPanel(Context context) {
		super(context);
		init();
	}

	// Returns true if the rect overlaps an already placed one; otherwise records it
	private boolean checkRange(Rect rect)
	{
		boolean isIntersect = false;
		for(int i=0;i<placedRects.size();i++)
		{
			Rect oldrect = (Rect)placedRects.get(i);
			// Overlap means any corner of either rect lies inside the other, as judged by
			// Rect.contains, which counts the left and top edges but not the right and bottom
			// ones.
			if(oldrect.contains(rect.left, rect.top)
					||oldrect.contains(rect.right, rect.top)
					||oldrect.contains(rect.left, rect.bottom)
					||oldrect.contains(rect.right, rect.bottom)
					||rect.contains(oldrect.left, oldrect.top)
					||rect.contains(oldrect.right, oldrect.top)
					||rect.contains(oldrect.left, oldrect.bottom)
					||rect.contains(oldrect.right, oldrect.bottom)
					){
				isIntersect = true;
				break;
			}
		}
		if(!isIntersect)
			placedRects.add(rect);
		return isIntersect;
	}
	private void init()
	{
		random = new Random();
		placedRects = new ArrayList();
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		LogUtil.debug(TAG, "onLayout==>enter:"+SearchFrame.animating);
		// Layout is skipped while the panel has no right edge yet or while SearchFrame.animating
		// is 10, which keeps the current positions.
		if(right==0 || SearchFrame.animating ==10)
			return;
		// Clearing placedRects means every layout pass picks fresh positions for all children.
		placedRects.clear();
		int pos = 0;
		int childCount = this.getChildCount();		 
		 
		pos = left == 0?left:left;
		int posr = right;
		int postop = top;
		int posBottom = bottom;
		
		View child = null;
		left = this.getPaddingLeft()+pos;
		right = posr-this.getPaddingRight();
		top = this.getPaddingTop()+postop;
		bottom = posBottom-this.getPaddingBottom();

		// Place each child at a random position that does not overlap the others
		for(int i=0;i<childCount;i++)
		{
			child = this.getChildAt(i);
			// Plain sizes carry no mode bits, so they act as UNSPECIFIED measure specs and each
			// child reports its own size.
			child.measure(posr-pos, posBottom-postop);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			int xr = 0;
			int yr = 0;
			Rect rect = new Rect(0,0,0,0);
			// A word larger than the panel goes to its top left; after 100 tries a word may overlap others
			int tries = 0;
			do{
				// Math.max keeps the bound at least 1, since nextInt rejects 0 or less; e.g. a
				// padded width of 300 and a 100-wide child give x in 0..199.
				xr = random.nextInt(Math.max(1, right-left-width));
				yr = random.nextInt(Math.max(1, bottom-top-height));
				rect.left = xr;
				rect.top = yr;
				rect.right = xr + width;
				rect.bottom = yr + height;
				LogUtil.debug(TAG, "get rect");
			}while(checkRange(rect) && ++tries < 100);
			
			child.forceLayout();
			child.invalidate();
			child.layout(xr, yr, xr+width, yr+height);
		}
	}

	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = this.getChildCount();
		View child = null;
		for(int i=0;i<childCount;i++)
		{
			child = this.getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}

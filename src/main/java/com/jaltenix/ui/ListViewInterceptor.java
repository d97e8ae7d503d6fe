/*
 * Turns a ListView into a drag-to-reorder list whenever a DropListener is set. A press inside the
 * horizontal span of a row's diy_btn copies that row into a floating ImageView in its own window.
 * onInterceptTouchEvent starts the drag and records the source row and the touch offsets.
 * onTouchEvent then moves the image, picks a target with getItemForPosition and reshapes the rows
 * with doExpansion. On release or cancel it removes the image, reports drop(source, target) and
 * restores every row. All drag state lives in fields shared across these calls, and a non-null
 * dragImageView is what marks a drag as active.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jaltenix.player.R;

public class ListViewInterceptor extends ListView {
	
	
	/**
	 * While this is null, both touch handlers fall straight through to plain ListView behaviour.
	 */
	private DropListener dropListener;
	
	/** 记录item的高度 */
	private int halfItemHeight =32;
	/**
	 * These defaults are always replaced in the constructors by the mItemHeight dimension
	 * resources.
	 */
	private int normalItemHeight = 64;
	private int expandedItemHeight = 128;
	
	/**
	 * Scratch rectangle reused for child hit tests, for the handle bounds at press time and on
	 * drop, so no Rect is allocated per touch.
	 */
	private Rect hitRect = new Rect();	//编辑图片区域
	
	/**
	 * Distance from the top of the touched row to the finger, in list coordinates. Subtracting it
	 * keeps the finger at the same spot on the floating image.
	 */
	private int itemTouchOffset;		//偏移offset高度
	/**
	 * Screen Y minus view Y at press time, used to turn list coordinates into window coordinates.
	 * Example: a row top of 200, a touch at y 230 and a raw y of 530 give offsets of 30 and 300,
	 * so the image y is 230 - 30 + 300 = 500.
	 */
	private int rawOffsetY;				//拖动view对offset高度
	
	private int viewHeight;
	private int scrollUpperBound;		//隐藏view的作用域顶部
	private int scrollLowerBound;		//隐藏view的作用域底部
	private int dragBackgroundColor = 0x0000ffff;
	
	/** 未拖动前选择的点 */
	private int sourcePosition;
	/** 拖动改变的点 */
	private int targetPosition;
	
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private ImageView dragImageView;
	private Bitmap dragBitmap;
	/**
	 * Scaled minimum finger movement from ViewConfiguration, used to widen the scroll bounds
	 * around the press point.
	 */
	private final int touchSlop;
	
	/**
	 * Used for XML inflation; it delegates with defStyle 0.
	 */
	public ListViewInterceptor(Context context, AttributeSet attrs) {		
		this(context, attrs, 0);
		
		halfItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightHalf);
		normalItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightNormal);
		expandedItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightExpanded);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
		halfItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightHalf);
		normalItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightNormal);
		expandedItemHeight = (int)getResources().getDimension(R.dimen.mItemHeightExpanded);
	}
	
	/** 判断作用域 */
	private void adjustScrollBounds(int y){
		//按高度的三分之一划分
		if(y>=viewHeight/3){
			// The upper bound moves to the one-third line only once the finger is at or below it.
			// For example, with viewHeight 900, a y of 400 sets the bound to 300.
			scrollUpperBound = viewHeight/3;
		}
		// Likewise, a y at or above 600 (with a height of 900) sets the lower bound to the
		// two-thirds line.
		if(y<=viewHeight*2/3){
			scrollLowerBound = viewHeight*2/3;
		}
	}
	
	/**
	 * Previews the drop by resizing the visible rows. Every row gets normal height, except the
	 * source row and the row at the target. The source row is hidden while the target equals the
	 * source, and otherwise shrinks to 1 pixel. The target row grows to expanded height.
	 */
	private void doExpansion(){
		// Converts adapter positions to child indexes. With first visible 10 and target 13, the
		// target is child 3.
		int childnum = targetPosition -getFirstVisiblePosition();
		int switchpos = sourcePosition - getFirstVisiblePosition();
		View switchView = getChildAt(switchpos);
		int i = 0;
		View view;
		int itemheight;
		int vis;
		// getChildAt returns null past the last attached child, which ends the loop.
		while((view = getChildAt(i))!=null){
			itemheight = normalItemHeight;
			vis = View.VISIBLE;
			if(view.equals(switchView)){
				if(targetPosition == sourcePosition){
					vis = View.INVISIBLE;
				}else{
					vis = View.VISIBLE;
					itemheight = 1;
				}
			}else if(i == childnum){
				// The last adapter position is never expanded.
				if(targetPosition<getCount()-1){
					itemheight = expandedItemHeight;
				}
			}
			// Setting the edited params back through setLayoutParams is what makes the list lay
			// the row out again.
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = itemheight;
			view.setLayoutParams(params);
			view.setVisibility(vis);
			i++;
		}
	}
	
	/**
	 * Only the vertical position moves; x is ignored and alpha is always 1.
	 */
	private void dragView(int x, int y) {
    	float alpha = 1.0f;
    	
    	dragParams.alpha = alpha;
    	dragParams.y = y - itemTouchOffset + rawOffsetY;
    	
    	windowManager.updateViewLayout(dragImageView, dragParams);
    }
	
	/** 得到下一个position */
	private int getItemForPosition(int y){
		//正常情况下的定位
		int adjust =y - itemTouchOffset - halfItemHeight;
		// Probes half a row above the top edge of the dragged image. With y 230, offset 30 and
		// half height 32, the probe is at 168.
		int pos = myPointToPosition(0, adjust);
		if(pos>=0){
			// A hit on the source row or any row above it is bumped one position down.
			if(pos<=sourcePosition){
				pos+=1;
			}
		}else if(adjust<0){
			pos = 0;
		}
		return pos;
	}
	
	/** 返回的position和实际中看到的position不一样，seleter的position */
	private int myPointToPosition(int x, int y){
		// Scans children last to first using their current hit rects, which already reflect the
		// heights set by doExpansion, and returns an adapter position.
		Rect frame = hitRect;
		int childnum = getChildCount();
		for(int i = childnum-1;i>=0;i--){
			final View child = getChildAt(i);
			child.getHitRect(frame);
			if(frame.contains(x, y)){
				return i+getFirstVisiblePosition();
			}
		}
		return AdapterView.INVALID_POSITION;
	}
		
	private void startDragging(Bitmap bitmap, int y) {
    	// Removes any earlier overlay first, so at most one drag window exists.
    	stopDragging();

    	//把拖动的图片设置一些layoutparams的位置
    	dragParams = new WindowManager.LayoutParams();
    	// TOP gravity makes y an offset from the top of the screen, which is why rawOffsetY is
    	// added.
    	dragParams.gravity = Gravity.TOP;
    	dragParams.x = 0;
    	dragParams.y = y - itemTouchOffset + rawOffsetY;
    	dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    	dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    	// NOT_TOUCHABLE and NOT_FOCUSABLE leave the touches going to the list while the image
    	// floats above it.
    	dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    			| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    			| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    	dragParams.format = PixelFormat.TRANSLUCENT;
    	dragParams.windowAnimations = 0;
    	
    	ImageView v = new ImageView(getContext());
    	int backGroundColor = dragBackgroundColor;
    	v.setBackgroundColor(backGroundColor);
    	v.setImageBitmap(bitmap);
    	// Kept so stopDragging can recycle it. It is the copy made in onInterceptTouchEvent, not
    	// the row's drawing cache.
    	dragBitmap = bitmap;

    	//把拖动图片贴到windowmanager上面
    	windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    	windowManager.addView(v, dragParams);
    	dragImageView = v;
    }

	/** 停止拖动 */
    private void stopDragging() {
    	if (dragImageView != null) {
    		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    		wm.removeView(dragImageView);
    		dragImageView.setImageDrawable(null);
    		dragImageView = null;
    	}
    	if(dragBitmap != null) {
    		// After recycle the bitmap must not be drawn again, which is why the image's drawable
    		// is cleared first.
    		dragBitmap.recycle();
    		dragBitmap = null;
    	}
    }
	
	/**
	 * Resets every child to normal height and visible. When the children run out, it calls
	 * layoutChildren to create any that are still needed and goes on until no new child appears.
	 */
	private void unExpandViews(boolean deletion) {
		View view;
		for (int i = 0;; i++) {
			view = getChildAt(i);
			if (view == null) {
				// On deletion it re-sets the adapter and restores the first visible position and
				// its top offset, so the list keeps its scroll.
				if (deletion) {
					// HACK force update of mItemCount
					int position = getFirstVisiblePosition();
					int y = getChildAt(0).getTop();
					setAdapter(getAdapter());
					setSelectionFromTop(position, y);
					// end hack
				}
				layoutChildren();
				// force children to be recreated where needed
				view = getChildAt(i);
				// 当前对象的view是否为空
				if (view == null) {
					break;
				}
			}
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = normalItemHeight;
			view.setLayoutParams(params);
			view.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(dropListener==null){
			return super.onInterceptTouchEvent(ev);
		}
		
		// Only ACTION_DOWN is examined here; the other actions go to the superclass.
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			int x = (int)ev.getX();				//当前位置的作区标x
			int y = (int)ev.getY();				//当前位置的作区标y
			int itemnum = pointToPosition(x, y);			//把当前的区域转化为position，也就是查询当前的点属于哪一个ChildView
			Log.v("itemnum>>>",">>>>>>>>"+itemnum);
			// A press outside every row starts nothing.
			if(itemnum==AdapterView.INVALID_POSITION){
				break;
			}
			//获取触摸位置的item
			ViewGroup itemview =(ViewGroup)getChildAt(itemnum-getFirstVisiblePosition());
			itemTouchOffset = y - itemview.getTop();				//触摸点offset的高度
			rawOffsetY = (int)ev.getRawY() - y;			    //触摸到的点offset高度
			View dragger = itemview.findViewById(R.id.diy_btn);//得到按钮
			//检测是否触摸到编辑图片按钮
			Rect r = hitRect;
			r.left = dragger.getLeft();
			r.right = dragger.getRight();
			r.top = dragger.getTop();
			r.bottom = dragger.getBottom();
			//按到编辑图片
			if ((r.left < x) && (x < r.right)) {
				// Only the x range of the handle is checked, so the whole column of the handle
				// starts a drag.
				itemview.setDrawingCacheEnabled(true);			//设置缓存可用
				// Create a copy of the drawing cache so that it does not get recycled
                // by the framework when the list tries to clean up memory
				Bitmap bitmap = Bitmap.createBitmap(itemview.getDrawingCache());
				// The overlay is created before the positions are set. Both positions start at the
				// pressed row.
				startDragging(bitmap,y);
				targetPosition = itemnum;
				sourcePosition = itemnum;
				viewHeight = this.getHeight();
				int touchSlop = this.touchSlop;			//定义一个slop，防止断屏和一些细小的动作
				// With height 900, y 100 and slop 16, the bounds become min(84, 300) = 84 and
				// max(116, 600) = 600.
				scrollUpperBound = Math.min(y - touchSlop, viewHeight / 3);
                scrollLowerBound = Math.max(y + touchSlop, 2 * viewHeight / 3);
                // Returns without calling the superclass, so the list does not intercept this
                // press.
                return false;
			}
			// A press off the handle clears the image reference, so onTouchEvent treats the
			// gesture as a normal list touch.
			dragImageView = null;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drag handling runs only while a floating image exists.
		if(dropListener!=null && dragImageView!=null){
			int action = event.getAction();
			switch(action){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int x = (int)event.getX();
				int y = (int)event.getY();
				//拖动视图至新的位置
				dragView(x, y);
				int itemnum = getItemForPosition(y);
				if(itemnum>=0){
					// DOWN always reflows the rows; MOVE reflows only when the target row changes.
					if(action == MotionEvent.ACTION_DOWN || itemnum!=targetPosition){
						targetPosition = itemnum;
						//展开view
						doExpansion();
						Log.v(">>>doExpansion", ">>>>>>>>>>doExpansion");
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Rect r = hitRect;
				dragImageView.getDrawingRect(r);
				stopDragging();
				// The drop is reported only for a target inside the adapter range.
				if(dropListener!=null&&targetPosition>=0&&targetPosition<getCount()){
					dropListener.drop(sourcePosition, targetPosition);
				}
				// The rows are restored after the listener runs, whatever the outcome.
				unExpandViews(false);
				break;
			}
			// Every event is consumed during a drag, so the list does not scroll at the same time.
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	/** 设置拖放监听 */
	public void setDropListener(DropListener dropListener){
		this.dropListener = dropListener;
	}
	
	/** 把触摸事件交给onTouchEvent处理 */
	public void dispatchDragTouch(MotionEvent ev){
		// Lets other code forward touch events into the drag handling; the boolean result is
		// discarded.
		this.onTouchEvent(ev);
	}

/**
 * Receives the source and target adapter positions. Changing the data is left to the implementer.
 */
public interface DropListener{
		public void drop(int from ,int to);
	}
}

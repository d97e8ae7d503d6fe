/*
 * Lays out its children side by side, each one the viewer's full size, and scrolls between them as
 * pages. onInterceptTouchEvent claims a gesture once it is clearly horizontal, or when a snap
 * animation is still running. onTouchEvent drags the content with the finger, and on release
 * snapToScreen picks a page from the fling speed or the nearest page, then animates there with a
 * Scroller that computeScroll steps. A TipPointView shows the page, a position listener hears
 * about page changes, a done callback runs after each release, and a separate listener sees every
 * raw touch event.
 */
package com.jaltenix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.jaltenix.ui.TipPointView;

/**
 * Horizontal pager: each child fills the viewer and is one page; a horizontal drag or fling moves
 * to the next or previous page.
 */
public class FlingAndScrollViewer extends ViewGroup {
	/**
	 * Fling speed in px/s above which a release turns the page instead of snapping to the nearest
	 * one.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	/**
	 * Index of the page being shown or animated to, kept between 0 and childCount − 1.
	 */
	private int currentPosition = 0;
	/**
	 * Forces the next layout to jump to currentPosition without animating.
	 */
	private boolean firstLayout = true;
	private boolean dragging = false;
	private float downX;
	private float downY;
	private float lastX;
	private Callback touchDoneListener;
	private OnCurrentPositionListener positionListener;
	private TouchListener lrcTouchListener;
	private TipPointView tipView;

	public FlingAndScrollViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnTouchDoneListener(Callback listener) {
		this.touchDoneListener = listener;
	}

	public void setOnCurrentPositionListener(OnCurrentPositionListener listener) {
		this.positionListener = listener;
	}

	public void setOnLRCTouchListener(TouchListener listener) {
		this.lrcTouchListener = listener;
	}

	public void setTipView(TipPointView tipView) {
		this.tipView = tipView;
		updateTipView();
	}

	public void setInitialPosition(int position) {
		// With no children, min gives −1 and max brings it back to 0.
		currentPosition = Math.max(0, Math.min(position, getChildCount() - 1));
		firstLayout = true;
		updateTipView();
		requestLayout();
	}

	public int getPosition() {
		return currentPosition;
	}

	public Object getCurrentViewTag() {
		View child = getChildAt(currentPosition);
		return child == null ? null : child.getTag();
	}

	public void snapToScreen(int position) {
		position = Math.max(0, Math.min(position, getChildCount() - 1));
		boolean changed = position != currentPosition;
		currentPosition = position;
		// The scroll target is the left edge of the page, so page 2 at width 480 is at x = 960.
		int delta = position * getWidth() - getScrollX();
		// Duration is 2 ms per pixel, capped at 600 ms: moving 80 px takes 160 ms, while 480 px
		// would take 960 ms and is capped at 600.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
		invalidate();
		updateTipView();
		// The listener hears only about a real page change, not about a snap back to the same
		// page.
		if (changed && positionListener != null) {
			positionListener.onPositionChanged(position);
		}
	}

	private void updateTipView() {
		if (tipView != null) {
			tipView.setCurrentPoint(currentPosition);
			tipView.invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each page is measured at exactly the viewer's own size.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i covers x from i·width to (i+1)·width, for example 480–960 for page 1 at width
			// 480.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// While a snap is running, a layout pass doesn't jump to the target, so the animation
		// isn't cut short.
		if (firstLayout || scroller.isFinished()) {
			scrollTo(currentPosition * width, 0);
			firstLayout = false;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener sees every event before normal dispatch, even ones that a child consumes.
		if (lrcTouchListener != null) {
			lrcTouchListener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// Touching down during a snap takes over at once, so the user can catch the moving
			// page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// A move is claimed only past the touch slop and when it is more horizontal than
			// vertical, so vertical scrolling still reaches the children.
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Once this returns true, the rest of the gesture goes to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and scrolls toward later pages.
			int deltaX = (int) (lastX - ev.getX());
			lastX = ev.getX();
			int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
			// The drag is clamped to the first and last pages: with 3 pages at width 480, scrollX
			// stays within 0–960.
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in px/s, and a positive value means the finger moved right, toward the
			// previous page.
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getXVelocity();
			int width = Math.max(1, getWidth());
			if (velocity > SNAP_VELOCITY && currentPosition > 0) {
				snapToScreen(currentPosition - 1);
			} else if (velocity < -SNAP_VELOCITY && currentPosition < getChildCount() - 1) {
				snapToScreen(currentPosition + 1);
			} else {
				// Otherwise the nearest page wins: at width 480, scrollX 700 gives (700+240)/480 =
				// 1, and scrollX 730 gives 2.
				snapToScreen((getScrollX() + width / 2) / width);
			}
			// The tracker is released after every gesture and obtained again on the next event.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			if (touchDoneListener != null) {
				touchDoneListener.onDone();
			}
			break;
		}
		// Consuming every event keeps the rest of the gesture coming here.
		return true;
	}
}

/*
 * Extends SlidingDrawer so that a gesture beginning on a visible, clickable child of the handle is
 * left to that child. Dragging or tapping anywhere else on the handle still moves the drawer. The
 * choice is made once on the down event, kept in touchOnHandleButton for the rest of the gesture,
 * and cleared when the gesture ends.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

/**
 * The player drawer of the main screen: a SlidingDrawer opened and closed by dragging or tapping
 * its handle. Touches that start on a clickable view inside the handle (its buttons) go to that
 * view instead of moving the drawer.
 */
public class LDrawerView extends SlidingDrawer {
	/**
	 * True from a down event on a handle button until that gesture's up or cancel.
	 */
	private boolean touchOnHandleButton = false;

	public LDrawerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Animates the drawer to its other state (open when closed, closed when open).
	 */
	void doAnimation() {
		animateToggle();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchOnHandleButton = isOnHandleButton((int) event.getX(), (int) event.getY());
		}
		// The decision is read before it is cleared so that the final up event still goes to the
		// button and completes its click.
		boolean passToButton = touchOnHandleButton;
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touchOnHandleButton = false;
		}
		// Returning false leaves the whole gesture to the handle's child; otherwise SlidingDrawer
		// decides whether to intercept.
		return passToButton ? false : super.onInterceptTouchEvent(event);
	}

	private boolean isOnHandleButton(int x, int y) {
		View handle = getHandle();
		if (!(handle instanceof ViewGroup)) {
			return false;
		}
		ViewGroup group = (ViewGroup) handle;
		Rect frame = new Rect();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			child.getHitRect(frame);
			// getHitRect is in the handle's coordinates, so it is offset by the handle's position
			// to match the event, which is in this drawer's coordinates.
			frame.offset(handle.getLeft(), handle.getTop());
			if (child.isClickable() && child.getVisibility() == View.VISIBLE && frame.contains(x, y)) {
				return true;
			}
		}
		return false;
	}
}

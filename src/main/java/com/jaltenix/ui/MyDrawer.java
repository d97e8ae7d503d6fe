/*
 * Hides and locks a SlidingDrawer right after inflation. It reads the superclass's private handle
 * and content ids by reflection, looks up those views, hides the handle and drops its click
 * listener. It then writes the handle, content and locked fields back.
 */
package com.jaltenix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

import java.lang.reflect.Field;

public class MyDrawer extends SlidingDrawer {

	public MyDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 通过反射访问SlidingDrawer的私有字段：
	 * 隐藏把手并锁定抽屉。
	 */

	@Override
	protected void onFinishInflate() {
		// The superclass runs first, so the child views exist before they are looked up.
		super.onFinishInflate();
		try {
			// getClass().getSuperclass() names SlidingDrawer only while this exact class is
			// instantiated.
			Field mHandleIdField  = getClass().getSuperclass().getDeclaredField("mHandleId");
			mHandleIdField.setAccessible(true);
			Field mContentIdField  = getClass().getSuperclass().getDeclaredField("mContentId");
			mContentIdField.setAccessible(true);
			Field mHandleField  = getClass().getSuperclass().getDeclaredField("mHandle");
			mHandleField.setAccessible(true);
			Field mContentField  = getClass().getSuperclass().getDeclaredField("mContent");
			mContentField.setAccessible(true);
			Field mLockedField  = getClass().getSuperclass().getDeclaredField("mLocked");
			mLockedField.setAccessible(true);

			try {
				int id = mHandleIdField.getInt(this);
				View mHandle = findViewById(id);
				mHandle.setVisibility(View.GONE);
				mHandle.setOnClickListener(null);

				mHandleField.set(this, mHandle);

				mHandleField.get(this);

				id = mContentIdField.getInt(this);
				mContentField.set(this,findViewById(id));

				mContentField.get(this);

				mLockedField.getBoolean(this);
				// With locked set, the drawer ignores user dragging.
				mLockedField.set(this,true);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			// Reflection failures are only logged, and the drawer keeps the superclass behaviour.
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

	}



}

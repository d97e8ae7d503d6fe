/*
 * Callback interface that forwards one Android MotionEvent to a single handler.
 */
package com.jaltenix.util;

import android.view.MotionEvent;

public interface TouchListener {
    public void onTouch(MotionEvent event);
}

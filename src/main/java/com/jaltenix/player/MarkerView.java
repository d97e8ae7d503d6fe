/*
 * A coloured, focusable handle that turns drags and D-pad presses into position changes made by
 * its FileCut owner. Each gesture first calls markerTouchStart and then markerTouchMove with a
 * pixel delta. For a drag the delta is the raw horizontal distance from where the finger went
 * down; for a key press it is -1 or +1. The owner does the moving, and this view keeps only the
 * touch start x.
 */
package com.jaltenix.player;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A start or end handle of the cutter's selection. Dragging it, or the D-pad while it has the
 * focus, moves its position in the owner.
 */
final class MarkerView extends ImageView {
    MarkerView(FileCut owner, int color) {
        super(owner);
        this.owner = owner;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setScaleType(ScaleType.FIT_XY);
        setImageDrawable(new ColorDrawable(color));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // Raw screen coordinates are used, so the delta is unaffected when the handle
                // itself moves under the finger.
                touchStartX = event.getRawX();
                owner.markerTouchStart(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                owner.markerTouchMove(this, (int) (event.getRawX() - touchStartX));
                return true;
            // Up, cancel and all other actions are consumed without effect.
            default:
                return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Each press is a gesture of its own: a start, then a one-pixel move, left being -1.
            owner.markerTouchStart(this);
            owner.markerTouchMove(this, keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final FileCut owner;
    private float touchStartX;
}

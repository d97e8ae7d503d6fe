/*
 * Key listener that returns false for every key, so it consumes no event and normal handling
 * proceeds.
 */
package com.jaltenix.player;

import android.view.KeyEvent;
import android.view.View;

final class NoOpKeyListener implements View.OnKeyListener {
      final MainView view;

    NoOpKeyListener(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        return false;
    }
}

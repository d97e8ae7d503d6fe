package com.jaltenix.player;

import android.view.View;

/**
 * Forwards the owning view and the clicked view to MainView.showSlidingMenu.
 */
final class ViewClickListener implements View.OnClickListener {
     final MainView mainView;

    ViewClickListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void onClick(View view) {
        MainView.showSlidingMenu(mainView, view);
    }
}

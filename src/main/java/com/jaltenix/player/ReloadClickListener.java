/*
 * Click listener that only calls showMenuForPosition on the owning view; the clicked view is
 * ignored.
 */
package com.jaltenix.player;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final MainView view;

    ReloadClickListener(MainView paramMainView) {
        this.view = paramMainView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.showMenuForPosition();
    }
}

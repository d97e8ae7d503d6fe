/*
 * Click listener that closes the owning view's web dialog; the clicked view is ignored.
 */
package com.jaltenix.player;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
     final MainView view;

    DismissClickListener2(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public final void onClick(View paramView) {
        this.view.webDialog.dismiss();
    }
}

package com.jaltenix.player;

import android.view.View;

 /**
  * Passes the click to MainView.togglePlay with the owning MainView, not the clicked view.
  */
 final class TogglePlayerClickListener implements android.view.View.OnClickListener
{
     final MainView view;

    TogglePlayerClickListener(MainView mainView)
    {
        super();
        this.view = mainView;
    }

    @Override
    public final void onClick(View view1)
    {
        MainView.togglePlay(view);
    }
}

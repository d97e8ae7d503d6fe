package com.jaltenix.player;

import android.view.View;

 /**
  * Same action as TogglePlayerClickListener: MainView.togglePlay with the owning view.
  */
 final class ToggleDrawerClickListener implements android.view.View.OnClickListener
{
     final MainView view;

    ToggleDrawerClickListener(MainView mainView)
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

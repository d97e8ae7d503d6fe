package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

 /**
  * When run, appends the message to the view's itemList and logs it.
  */
 final class AppendToListRunnable implements Runnable
{
    String message;
     final MainView view;

    public AppendToListRunnable(MainView mainView, String s)
    {
        super();
        this.view = mainView;
        message = s;
    }

    @Override
    public final void run()
    {
        view.itemList.add(message);
        LogUtil.info("lyl", message);
    }
}

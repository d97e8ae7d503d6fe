/*
 * Lets the menu key close the popup menu while it is showing, and consumes that key press.
 */
package com.jaltenix.player;

import android.view.KeyEvent;
import android.view.View;

import com.jaltenix.util.LogUtil;

final class MenuKeyListener
    implements android.view.View.OnKeyListener
{
    final MenuTempAdapter adapter;

    MenuKeyListener(MenuTempAdapter menutempadapter)
    {
        super();
        this.adapter = menutempadapter;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Any other key, action or popup state returns false, which leaves the event to normal key
        // handling.
        boolean flag = false;
        // 82 is the menu key, 0 is ACTION_DOWN
        if(i == 82 && keyevent.getAction() == 0 && adapter.popupMain.isShowing()) {
            adapter.popupMain.dismiss();
            LogUtil.debug("lzq", "mViewFlipper onkeydown");
            flag = true;
        }
        return flag;
    }
}

package com.jaltenix.player;

import android.view.KeyEvent;
import android.view.View;

/**
 * Expects popupSecond to exist before any key reaches this listener.
 */
final class MenuTempKeyListener
  implements View.OnKeyListener
{
  final MenuTempAdapter adapter;
  
  MenuTempKeyListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // menu key pressed while the second popup is open closes it
    if ((keyCode == 82) && (event.getAction() == 0) && (adapter.popupSecond.isShowing()))
    {
      adapter.popupSecond.dismiss();
      return true;
    }
    // Other keys and key-up events go on to default handling.
    return false;
  }
}

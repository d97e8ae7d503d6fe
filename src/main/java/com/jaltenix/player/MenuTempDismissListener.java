/*
 * When the popup it is registered on closes, sets the adapter's gridTop back to VISIBLE, whatever
 * caused the dismissal.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.PopupWindow;

final class MenuTempDismissListener
  implements PopupWindow.OnDismissListener
{
  final MenuTempAdapter adapter;
  
  MenuTempDismissListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onDismiss()
  {
    adapter.gridTop.setVisibility(View.VISIBLE);
  }
}

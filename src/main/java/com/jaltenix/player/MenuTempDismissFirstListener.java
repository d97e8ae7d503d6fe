/*
 * Closes any open sub-menu and main popup, then passes one of three option codes to
 * MenuTempAdapter for the tapped row.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempDismissFirstListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempDismissFirstListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Each popup is null-checked and dismissed only if showing, so a tap works whether or not the
    // sub-menu was ever created; the second popup closes before the main one.
    if ((adapter.popupSecond != null) && (adapter.popupSecond.isShowing())) {
      adapter.popupSecond.dismiss();
    }
    if ((adapter.popupMain != null) && (adapter.popupMain.isShowing())) {
      adapter.popupMain.dismiss();
    }
    // Rows 0, 1 and 2 send 13, 14 and 15. Any other row only closes the popups.
    switch (position)
    {
    case 0: 
      adapter.onOptionSelected(13);
      break;
    case 1: 
      adapter.onOptionSelected(14);
      break;
    case 2: 
      adapter.onOptionSelected(15);
      break;
    default: 
      break;
    }
  }
}

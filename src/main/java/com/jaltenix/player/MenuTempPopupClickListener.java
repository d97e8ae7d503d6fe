/*
 * Closes both popups first, then reports option 13, 14 or 15 to MenuTempAdapter for rows 0 to 2.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempPopupClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempPopupClickListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Each popup is checked for null and for showing before dismissal, and the sub-menu goes
    // first. Because dismissal happens before onOptionSelected, the option is reported after both
    // dismiss calls.
    if ((adapter.popupSecond != null) && (adapter.popupSecond.isShowing())) {
      adapter.popupSecond.dismiss();
    }
    if ((adapter.popupMain != null) && (adapter.popupMain.isShowing())) {
      adapter.popupMain.dismiss();
    }
    // Rows 0, 1 and 2 send 13, 14 and 15. Other positions just leave both popups closed.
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

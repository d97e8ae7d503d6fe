/*
 * Maps taps on a seven-row menu to option codes for MenuTempAdapter and closes the main popup
 * after each choice, except row 3, which shows sub-menu 10 in one column.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempOptionListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempOptionListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Codes by row: 0 sends 0, 1 sends 2, 2 sends 4, 4 sends 5, 5 sends 17 and 6 sends 6. Default
    // is listed first but still only matches positions outside 0 to 6, which return with the popup
    // open.
    switch (position)
    {
    default: 
      return;
    case 0: 
      adapter.onOptionSelected(0);
      adapter.popupMain.dismiss();
      return;
    case 1: 
      adapter.onOptionSelected(2);
      adapter.popupMain.dismiss();
      return;
    case 2: 
      adapter.onOptionSelected(4);
      adapter.popupMain.dismiss();
      return;
    case 3: 
      // opens a sub-menu, so the main popup stays open
      MenuTempAdapter.showSubMenu(adapter, 10, adapter.layoutOneColumn);
      return;
    case 4: 
      adapter.onOptionSelected(5);
      adapter.popupMain.dismiss();
      return;
    case 5: 
      adapter.onOptionSelected(17);
      adapter.popupMain.dismiss();
      return;
    case 6: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      return;
    }
  }
}

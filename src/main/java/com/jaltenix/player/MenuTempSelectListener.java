/*
 * Maps taps on a seven-row menu to option codes for MenuTempAdapter. Every row but 3 closes the
 * main popup, and row 3 opens sub-menu 10 in one column.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempSelectListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempSelectListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Every row but 3 sends its own position as the code, from 0 to 6, so no row sends 3. A
    // position outside 0 to 6 hits default and returns with the popup still open.
    switch (position)
    {
    default: 
      return;
    case 0: 
      adapter.onOptionSelected(0);
      adapter.popupMain.dismiss();
      return;
    case 1: 
      adapter.onOptionSelected(1);
      adapter.popupMain.dismiss();
      return;
    case 2: 
      adapter.onOptionSelected(2);
      adapter.popupMain.dismiss();
      return;
    case 3: 
      // opens a sub-menu, so the main popup stays open
      MenuTempAdapter.showSubMenu(adapter, 10, adapter.layoutOneColumn);
      return;
    case 4: 
      adapter.onOptionSelected(4);
      adapter.popupMain.dismiss();
      return;
    case 5: 
      adapter.onOptionSelected(5);
      adapter.popupMain.dismiss();
      return;
    case 6: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      return;
    }
  }
}

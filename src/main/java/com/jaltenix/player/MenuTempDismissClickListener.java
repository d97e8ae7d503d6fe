/*
 * Maps taps on a seven-row popup menu to option codes for MenuTempAdapter and closes the main
 * popup after each choice, except row 3, which opens sub-menu 11 in one column.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempDismissClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempDismissClickListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Codes by row: 0 sends 10, 1 sends 2, 2 sends 4, 4 sends 5, 5 sends 16 and 6 sends 6. Any
    // position above 6 sends nothing and leaves the popup open.
    switch (position)
    {
    case 0: 
      adapter.onOptionSelected(10);
      adapter.popupMain.dismiss();
      break;
    case 1: 
      adapter.onOptionSelected(2);
      adapter.popupMain.dismiss();
      break;
    case 2: 
      adapter.onOptionSelected(4);
      adapter.popupMain.dismiss();
      break;
    case 3: 
      // opens a sub-menu, so the main popup stays open
      MenuTempAdapter.showSubMenu(adapter, 11, adapter.layoutOneColumn);
      break;
    case 4: 
      adapter.onOptionSelected(5);
      adapter.popupMain.dismiss();
      break;
    case 5: 
      adapter.onOptionSelected(16);
      adapter.popupMain.dismiss();
      break;
    case 6: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      break;
    default: 
      break;
    }
  }
}

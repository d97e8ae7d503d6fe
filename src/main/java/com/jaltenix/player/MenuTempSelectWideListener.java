/*
 * Eight-row variant of the select menu: maps taps to option codes for MenuTempAdapter and closes
 * the main popup after every row but 3, which opens sub-menu 10 in one column.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuTempSelectWideListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempSelectWideListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Rows 0, 1, 2, 4 and 5 send their own position. Row 6 sends 17 and row 7 sends 6, so the last
    // row keeps code 6 as in the seven-row menu. Other positions return with the popup open.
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
      adapter.onOptionSelected(17);
      adapter.popupMain.dismiss();
      return;
    case 7: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      return;
    }
  }
}

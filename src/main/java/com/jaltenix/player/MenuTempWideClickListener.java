package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

/**
 * Eight-row version of the dismiss menu. Row 0 sends 12 instead of 10, and a new row 6 sends 17,
 * so the last row moves to 7.
 */
final class MenuTempWideClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempWideClickListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Positions past 7 fall through to default, which sends nothing and keeps the popup open.
    switch (position)
    {
    case 0: 
      adapter.onOptionSelected(12);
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
      adapter.onOptionSelected(17);
      adapter.popupMain.dismiss();
      break;
    case 7: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      break;
    default: 
      break;
    }
  }
}

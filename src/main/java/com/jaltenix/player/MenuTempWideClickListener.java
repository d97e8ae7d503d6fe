package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ten-row version of the dismiss menu. Row 0 sends 12 instead of 10, and new rows 6, 7 and 8 send
 * 17, 9 and 11, so the last row moves to 9.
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
    // Positions past 9 fall through to default, which sends nothing and keeps the popup open.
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
      adapter.onOptionSelected(9);
      adapter.popupMain.dismiss();
      break;
    case 8: 
      adapter.onOptionSelected(11);
      adapter.popupMain.dismiss();
      break;
    case 9: 
      adapter.onOptionSelected(6);
      adapter.popupMain.dismiss();
      break;
    default: 
      break;
    }
  }
}

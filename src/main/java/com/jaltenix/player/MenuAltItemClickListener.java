/*
 * Maps a popup-menu row to an option code for MenuTempAdapter.onOptionSelected and then dismisses
 * the popup. Rows 0, 1, 2, 4 and 5 map to options 8, 2, 4, 5 and 6; row 3 is handled separately.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuAltItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
     MenuTempAdapter adapter;

    MenuAltItemClickListener(MenuTempAdapter menutempadapter)
    {
        super();
        this.adapter = menutempadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	// Only the row index matters. For example, a tap on row 1 selects option 2 and closes the
    	// popup; any row past 5 does nothing and leaves the popup open.
    	switch(i)  
        {
	        case 0:  
	     				adapter.onOptionSelected(8);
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
						// Row 3 leaves the popup open and calls showSubMenu with 10 and the
						// one-column layout.
						com.jaltenix.player.MenuTempAdapter.showSubMenu(adapter, 10, adapter.layoutOneColumn);
						break;
						
					case 4:
	     				adapter.onOptionSelected(5);
	     				adapter.popupMain.dismiss();
	     				break;
					
					case 5:
	     				adapter.onOptionSelected(6);
	     				adapter.popupMain.dismiss();
	     				break;

					default:
						break;
					}
    }
}

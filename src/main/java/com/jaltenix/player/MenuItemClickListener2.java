/*
 * Popup-menu row handler whose mapping differs from MenuAltItemClickListener's. Rows 0, 1, 2, 4
 * and 5 pass options 2, 4, 5, 17 and 6 to MenuTempAdapter.onOptionSelected and then close the
 * popup.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{
     MenuTempAdapter adapter;

    MenuItemClickListener2(MenuTempAdapter menutempadapter)
    {
        super();
        this.adapter = menutempadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The clicked view and the row id are unused. Rows past 5 fall to default and leave the
        // popup open.
        switch(i)
        {
            case 0: // '\0'
                adapter.onOptionSelected(2);
                adapter.popupMain.dismiss();
                break;

            case 1: // '\001'
                adapter.onOptionSelected(4);
                adapter.popupMain.dismiss();
                break;

            case 2: // '\002'
                adapter.onOptionSelected(5);
                adapter.popupMain.dismiss();
                break;

            case 3: // '\003'
                // Row 3 keeps the popup open and calls MenuTempAdapter.showSubMenu with 10 and the
                // one-column layout.
                com.jaltenix.player.MenuTempAdapter.showSubMenu(adapter, 10, adapter.layoutOneColumn);
                break;

            case 4: // '\004'
                // Row 4 is the row that yields option 17. Option 8, which MenuAltItemClickListener
                // uses, is never passed here.
                adapter.onOptionSelected(17);
                adapter.popupMain.dismiss();
                break;

            case 5: // '\005'
                adapter.onOptionSelected(6);
                adapter.popupMain.dismiss();
                break;

            default:
                break;
        }
    }
}

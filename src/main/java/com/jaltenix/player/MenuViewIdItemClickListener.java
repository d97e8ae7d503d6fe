/*
 * Popup row handler in which only row 1 acts: it sends code 8 with ViewId 1 to the adapter's
 * handler, asking for a snap to screen 1. The popup is dismissed for every row.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuViewIdItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
     MenuTempAdapter adapter;

    MenuViewIdItemClickListener(MenuTempAdapter menutempadapter)
    {
        super();
        this.adapter = menutempadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        switch(i)
        {
	        case 0:
			default:
			    break;
		
			case 1: // '\001'
		        Intent intent2 = new Intent();
		        intent2.putExtra("ViewId", 1);
		        // The message is queued on the handler rather than run inside this click, so the
		        // snap happens later on that handler's thread.
		        Message message2 = this.adapter.handler.obtainMessage();
		        message2.what = 8;
		        message2.obj = intent2;
		        this.adapter.handler.sendMessage(message2);
		        break;
        }
               
        adapter.popupMain.dismiss();
    }
}

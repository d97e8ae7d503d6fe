/*
 * Turns a popup row into a code 8 snap request on the adapter's handler: row 0 asks for screen 0
 * and row 1 for screen 2. Other rows send an Intent without ViewId, which MainHandler's code 8
 * reads as -1.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuViewSnapItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    MenuTempAdapter adapter;

    MenuViewSnapItemClickListener(MenuTempAdapter menutempadapter)
    {
        super();
        this.adapter = menutempadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        switch(i)
        {
        case 0: 
            intent.putExtra("ViewId", 0);
            break;

        case 1: 
            intent.putExtra("ViewId", 2);
            break;

        default:
            break;
        }
        Message message = this.adapter.handler.obtainMessage();
        message.what = 8;
        message.obj = intent;
        this.adapter.handler.sendMessage(message);
        // The popup closes after the request is queued, whatever the row.
        this.adapter.popupMain.dismiss();
    }
}

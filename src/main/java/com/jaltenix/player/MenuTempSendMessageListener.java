/*
 * Closes the main popup on any tap. For row 1 only, it also posts a what-8 message to the
 * adapter's handler carrying an Intent with ViewId 1.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuTempSendMessageListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempSendMessageListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Unlike the other intent listeners, row 0 sends no message at all; the dismiss after the
    // switch runs for every position.
    switch (position)
    {
    case 1: 
    {
      Intent intent = new Intent();
      intent.putExtra("ViewId", 1);
      Message condition = adapter.handler.obtainMessage();
      condition.what = 8;
      condition.obj = intent;
      adapter.handler.sendMessage(condition);
      break;
    }
    default: 
      break;
    }
    adapter.popupMain.dismiss();
  }
}

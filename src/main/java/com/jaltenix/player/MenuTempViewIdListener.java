/*
 * Sends the adapter's handler a what-8 message whose Intent carries a ViewId, then closes the main
 * popup.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuTempViewIdListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempViewIdListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    // Row 0 asks for ViewId 0 and row 1 for ViewId 2. Any other row still sends the message, with
    // an Intent that has no ViewId extra.
    switch (position)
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
    Message condition = adapter.handler.obtainMessage();
    condition.what = 8;
    condition.obj = intent;
    adapter.handler.sendMessage(condition);
    adapter.popupMain.dismiss();
  }
}

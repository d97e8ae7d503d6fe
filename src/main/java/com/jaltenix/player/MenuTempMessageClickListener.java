/*
 * For every tapped row, sends the adapter's handler a what-8 message carrying an Intent, then
 * closes the main popup.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuTempMessageClickListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempMessageClickListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    // Only row 0 adds ViewId 1. Its case has no break, but it is the last in the switch, so
    // nothing else runs.
    switch (position)
    {
    case 0: 
      intent.putExtra("ViewId", 1);
    }
    Message condition = adapter.handler.obtainMessage();
    condition.what = 8;
    condition.obj = intent;
    // sendMessage queues the message on the handler instead of handling it inside this method.
    adapter.handler.sendMessage(condition);
    adapter.popupMain.dismiss();
  }
}

/*
 * Turns a tap on a menu row into a message for the adapter's handler, then closes the main popup.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

final class MenuTempIntentListener
  implements AdapterView.OnItemClickListener
{
  final MenuTempAdapter adapter;
  
  MenuTempIntentListener(MenuTempAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    // Row 0 adds a ViewId extra of 1. Any other row still sends an Intent, with no extras, under
    // the same what code.
    switch (position)
    {
    case 0: 
      intent.putExtra("ViewId", 1);
      break;
    default: 
      break;
    }
    Message condition = adapter.handler.obtainMessage();
    // The handler tells these messages apart by what = 8 and reads the Intent from obj.
    condition.what = 8;
    condition.obj = intent;
    adapter.handler.sendMessage(condition);
    adapter.popupMain.dismiss();
  }
}

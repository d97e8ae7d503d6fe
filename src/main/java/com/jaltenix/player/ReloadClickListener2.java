/*
 * Each click posts empty message 2 to host.parentHandler, and that handler decides what follows.
 */
package com.jaltenix.player;

import android.view.View;

final class ReloadClickListener2
    implements android.view.View.OnClickListener
{

    final OnlineSongListPage host;

    ReloadClickListener2( OnlineSongListPage view)
    {
        super();
        host = view;
    }

    public void onClick(View view)
    {
        host.parentHandler.sendEmptyMessage(2);
    }
}

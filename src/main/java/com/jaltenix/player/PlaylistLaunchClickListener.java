/*
 * Starts a new PlaylistLaunchThread on each click, so the play-service calls run off the UI
 * thread.
 */
package com.jaltenix.player;

import android.view.View;

final class PlaylistLaunchClickListener
    implements android.view.View.OnClickListener
{

    final OnlineSongListPage host;

    PlaylistLaunchClickListener( OnlineSongListPage view)
    {
        super();
        host = view;
    }

    public void onClick(View view)
    {
        (new PlaylistLaunchThread(this)).start();
    }


}

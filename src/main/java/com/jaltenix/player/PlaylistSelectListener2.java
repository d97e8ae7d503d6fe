/*
 * Single-choice callback for the long-press chooser. It saves the picked index and that playlist's
 * id on the host; AddToPlaylistConfirmListener later reads the id again from the index.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistSelectListener2 implements android.content.DialogInterface.OnClickListener
{

    final SongMenuClickListener3 parent;

    PlaylistSelectListener2(SongMenuClickListener3 songmenuclicklistener3)
    {
    	super();
        parent = songmenuclicklistener3;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        parent.owner.host.selectedPlaylistPos = i;
        parent.owner.host.selectedPlaylistId = ((AudioPlayLists)parent.owner.host.playlists.get(i)).getId();
    }
}

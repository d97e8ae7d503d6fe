package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;

/**
 * Stores the picked row as `selectedPlaylistPos` even when it is out of range. The playlist id is read
 * only for an index inside `playlists`.
 */
final class PlaylistRadioListener implements android.content.DialogInterface.OnClickListener
{

    final ItemMenuClickListener2 parent;

    PlaylistRadioListener(ItemMenuClickListener2 itemmenuclicklistener2)
    {
    	super();
        parent = itemmenuclicklistener2;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        parent.owner.owner.selectedPlaylistPos = i;
        if(i >= 0 && i < parent.owner.owner.playlists.size())
            parent.owner.owner.selectedPlaylistId = ((AudioPlayLists)parent.owner.owner.playlists.get(i)).getId();
    }
}

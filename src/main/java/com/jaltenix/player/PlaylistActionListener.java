/*
 * Handles the two-item menu shown for a long-pressed playlist: index 0 renames, index 1 deletes.
 * Both branches first dismiss the menu dialog stored on AllPlaylistsPage, and positions below 5
 * get a notice dialog instead of any change. Renaming shows the layout and EditText inflated by
 * PlaylistLongClickListener, and ItemRenameClickListener applies the new name when OK is pressed.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistActionListener implements DialogInterface.OnClickListener {

    PlaylistActionListener(PlaylistLongClickListener owner, int position, EditText edt_playlistname, LinearLayout alertdialog) {
        this.owner = owner;
        this.position = position;
        this.edt_playlistname = edt_playlistname;
        this.alertdialog = alertdialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (which) {
            case 0:
                owner.owner.dialog.dismiss();
                // Positions 0 to 4 are refused with the notice; this is the same bound
                // PlaylistLongClickListener checks before it shows the menu.
                if(position<5){
            		new AlertDialog.Builder(owner.owner.context).setTitle(owner.owner.context.getResources().getString(R.string.noti)).setMessage(owner.owner.context.getResources().getString(R.string.canteditownlist)).setPositiveButton(owner.owner.context.getResources().getString(R.string.reback),null).show();
                } else {
                    // The field is pre-filled with the playlist's current name, so OK without
                    // edits keeps it.
                    edt_playlistname.setText(((AudioPlayLists) owner.owner.playlists.get(position)).getName());
                    new AlertDialog.Builder(owner.owner.context).setTitle(owner.owner.context.getResources().getString(R.string.customnametheplaylist))
                    .setView(alertdialog).setPositiveButton(owner.owner.context.getResources().getString(R.string.ok),new ItemRenameClickListener(this, edt_playlistname, position)).setNegativeButton(owner.owner.context.getResources().getString(R.string.cancle), null).show();
                }
                break;

            case 1:
                owner.owner.dialog.dismiss();
                if(position<5){
            		new AlertDialog.Builder(owner.owner.context).setTitle(owner.owner.context.getResources().getString(R.string.noti))
            		.setMessage(owner.owner.context.getResources().getString(R.string.canteditownlist)).setPositiveButton(owner.owner.context.getResources().getString(R.string.reback),null).show();
            	}else{
            		// Deletion goes through AllPlaylistsPage.removePlaylist with the playlist
            		// object at this position.
            		AllPlaylistsPage.removePlaylist(owner.owner, (AudioPlayLists) owner.owner.playlists.get(position));
            	}
                break;
        }
    }

    private final int position;
    private final LinearLayout alertdialog;
    private final EditText edt_playlistname;
    final PlaylistLongClickListener owner;
}

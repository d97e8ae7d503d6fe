/*
 * Long-press handler for the playlist list that builds a rename/delete menu for user playlists and
 * stores it in owner.dialog, where PlaylistActionListener later dismisses it.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {

    PlaylistLongClickListener(AllPlaylistsPage owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view,
            final int position, long id) {
        // The rename layout is inflated on every long press, before the position check, and handed
        // to the menu listener for the rename dialog to show.
        final LinearLayout alertdialog = (LinearLayout) LayoutInflater.from(owner.context).inflate(R.layout.alertdialog_addplaylist, null);
        final EditText edt_playlistname= (EditText) alertdialog.findViewById(R.id.edt_addplaylist);
        // Only positions 5 and up get a menu; position 3, for example, shows nothing and the
        // method returns false.
        if(position>4){
        String[] itemdialog=new String[]{"   "+owner.context.getResources().getString(R.string.editplaylistname),"   "+owner.context.getResources().getString(R.string.delplaylist)};
        owner.dialog=new AlertDialog.Builder(owner.context)
        .setTitle(owner.context.getResources().getString(R.string.currentlistaction)+((AudioPlayLists) owner.playlists.get(position)).getName())
        .setItems(itemdialog,new PlaylistActionListener(this, position, edt_playlistname, alertdialog)).create();
            owner.dialog.show();
        }
        // A shown menu consumes the long press, so lifting the finger does not also open the list.
        return position>4;
    }

    final AllPlaylistsPage owner;
}

/*
 * Handles the confirm button of the add-playlist dialog on AudioListPage. A non-blank name is
 * saved through AudioDatabaseHelper as a new playlist of type 1. When the returned id is positive,
 * the playlist is appended to the page's otherPlaylists and the page's adapter is refreshed. A
 * blank name shows an empty-name toast instead. Both branches set the private mShowing flag of the
 * dialog's superclass by reflection before calling dismiss, and that flag decides whether the
 * dialog actually closes.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

import java.lang.reflect.Field;

import unnamed.AudioDatabaseHelper;

final class AddPlaylistClickListener implements DialogInterface.OnClickListener {
     /**
      * Page whose addPlaylistDialog, context, otherPlaylists and adapter are read or updated on
      * each click.
      */
     final AudioListPage activity;

    private final EditText nameInput;

    AddPlaylistClickListener(AudioListPage musicListFragment, EditText editText) {
        this.activity = musicListFragment;
        this.nameInput = editText;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        LogUtil.error("lyl", "add");
        if (this.nameInput.getText().toString() != null && !this.nameInput.getText().toString().equals("")) {
            // Setting mShowing to true before dismiss lets the dialog close. Any reflection
            // failure is swallowed and the playlist is still created.
            try {
                Field field = activity.addPlaylistDialog.getClass()
                        .getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(activity.addPlaylistDialog, true);
                activity.addPlaylistDialog.dismiss();
            } catch (Exception e) {
            }
            AudioPlayLists playlist = new AudioPlayLists();
            playlist.setName(nameInput.getText().toString());
            playlist.setPlaylist_type(1);
            // The id is the insert result narrowed to int, and only a value above zero counts as
            // success.
            int id = (int) new AudioDatabaseHelper(activity.context)
                    .insertPlaylist(playlist);
            playlist.setId(id);
            if (id > 0) {
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(R.string.addplaylistsuccess), Toast.LENGTH_SHORT).show();
                // The new playlist appears without a reload because it is appended first and the
                // adapter is notified after.
                activity.otherPlaylists.add(playlist);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            Toast.makeText(activity.context,
                    activity.context.getResources().getString(R.string.addplaylistfailure), Toast.LENGTH_SHORT).show();
            return;
        }
        // Marking the dialog as not showing keeps it open after the click
        try {
            Field field = activity.addPlaylistDialog.getClass()
                    .getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);

            field.set(activity.addPlaylistDialog, false);
            activity.addPlaylistDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(activity.context,
                activity.context.getResources().getString(R.string.addplaylistempty), Toast.LENGTH_SHORT)
                .show();
    }
}

/*
 * Handles the add-playlist dialog's button. A non-blank name closes the dialog and saves a new
 * playlist, and a blank name shows a prompt instead. It reads and writes shared state on
 * AllPlaylistsPage (its dialog, context, playlist list and adapter), so the shown list only grows
 * after the database insert reports a positive id.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;

import java.lang.reflect.Field;

import unnamed.AudioDatabaseHelper;

final class AddPlaylistDialogListener
  implements DialogInterface.OnClickListener
{
  final AllPlaylistsPage holder;
  private final EditText input;
  
  AddPlaylistDialogListener(AllPlaylistsPage holder, EditText input)
  {
    this.holder = holder;
    this.input = input;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    input.getText().toString();
    // Whitespace-only input counts as empty. For example, "  Rock " passes this test and is saved
    // as "Rock".
    if (input.getText().toString().trim().length() > 0)
    {
      // the dialog's private mShowing flag decides whether dismiss() actually closes it
      try
      {
        // Looks up mShowing on the dialog class's direct superclass, so this depends on that class
        // hierarchy; any reflection exception is caught and the save below still runs.
        Field field = holder.addPlaylistDialog.getClass().getSuperclass()
          .getDeclaredField("mShowing");
        field.setAccessible(true);
        field.set(holder.addPlaylistDialog, Boolean.valueOf(true));
        holder.addPlaylistDialog.dismiss();
      }
      catch (Exception e) {}
      AudioPlayLists newPlaylist = new AudioPlayLists();
      newPlaylist.setName(input.getText().toString().trim());
      newPlaylist.setPlaylist_type(1);
      // The helper's long return value is narrowed to int and used both as the new id and as the
      // success test.
      int result = (int)new AudioDatabaseHelper(holder.context).insertPlaylist(newPlaylist);
      // The id is set before the check, so after a failed insert the entity holds the returned
      // value of zero or below.
      newPlaylist.setId(result);
      if (result > 0)
      {
        Toast.makeText(holder.context, holder.context.getResources().getString(R.string.addplaylistsuccess), Toast.LENGTH_SHORT).show();
        // Adding to the page's list and then notifying the adapter shows the new row without
        // reloading from the database.
        holder.playlists.add(newPlaylist);
        holder.adapter.notifyDataSetChanged();
      }
      else
      {
        Toast.makeText(holder.context, holder.context.getResources().getString(R.string.addplaylistfailure), Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      // clearing mShowing keeps the dialog open for another attempt
      try
      {
        Field field = holder.addPlaylistDialog.getClass().getSuperclass()
          .getDeclaredField("mShowing");
        field.setAccessible(true);
        field.set(holder.addPlaylistDialog, Boolean.valueOf(false));
        holder.addPlaylistDialog.dismiss();
      }
      catch (Exception e) {}
      holder.addPlaylistDialog.dismiss();
      Toast.makeText(holder.context, holder.context.getResources().getString(R.string.addplaylistempty), Toast.LENGTH_SHORT).show();
    }
  }
}

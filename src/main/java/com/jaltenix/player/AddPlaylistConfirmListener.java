/*
 * Handles the Add button of the new-playlist dialog. A non-empty name is saved as a type-1
 * playlist through AudioDatabaseHelper, and the dialog closes. An empty name keeps the dialog open
 * and shows a warning toast. Both branches flip the dialog's private mShowing flag by reflection
 * before calling dismiss(), and any reflection failure is swallowed.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

import java.lang.reflect.Field;

final class AddPlaylistConfirmListener implements DialogInterface.OnClickListener {
	final AudioListPanel panel;
	private final EditText nameInput;

	AddPlaylistConfirmListener(AudioListPanel audiolistpanel,
			EditText editText) {
		panel = audiolistpanel;
		nameInput = editText;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		LogUtil.error("lyl", "add");
		// Toggling Dialog.mShowing decides whether the button click closes the dialog
		if (nameInput.getText().toString() != null
				&& !nameInput.getText().toString().equals("")) {
			try {
				Field field = panel.addPlaylistDialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				// With mShowing forced true, the dismiss() below goes through and closes the
				// dialog.
				field.set(panel.addPlaylistDialog, Boolean.valueOf(true));
				panel.addPlaylistDialog.dismiss();
			} catch (Exception exception) {
			}
			AudioPlayLists audioPlayLists = new AudioPlayLists();
			audioPlayLists.setName(nameInput.getText().toString());
			audioPlayLists.setPlaylist_type(1);
			// insertPlaylist returns the new row id as a long, and it is narrowed to int here. Any
			// value of zero or less counts as failure.
			i = (int) new unnamed.AudioDatabaseHelper(
					panel.context).insertPlaylist(audioPlayLists);
			audioPlayLists.setId(i);
			if (i > 0) {
				Toast.makeText(
						panel.context,
						panel.context.getResources().getString(
								R.string.addplaylistsuccess), Toast.LENGTH_SHORT).show();
				// Only a successful insert is appended to panel.playlists, so the add-to-playlist
				// chooser can offer it right away.
				panel.playlists.add(audioPlayLists);
			} else {
				Toast.makeText(
						panel.context,
						panel.context.getResources().getString(
								R.string.addplaylistfailure), Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				Field field = panel.addPlaylistDialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				// With mShowing forced false, dismiss() leaves the dialog on screen so the user
				// can type a name.
				field.set(panel.addPlaylistDialog, Boolean.valueOf(false));
				panel.addPlaylistDialog.dismiss();
			} catch (Exception exception) {
				
			}
			Toast.makeText(
					panel.context,
					panel.context.getResources().getString(
							R.string.addplaylistempty), Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Handles the confirm button of the new-playlist dialog. An empty name keeps the dialog up and
 * shows a toast. Otherwise the dialog is closed and dropped, and a playlist row of type 1 is
 * inserted with that name. The current song is then added to it, and message 6 is sent to
 * hostHandler. The new id stays in playerView.newPlaylistId, which CancelPlaylistListener resets
 * to 0.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioPlayLists;

import java.lang.reflect.Field;

final class NewPlaylistListener implements DialogInterface.OnClickListener
{

	NewPlaylistListener(PlayerView playerView, EditText s0)
	{
		this.playerView=playerView;
		edit=s0;
	}


	final PlayerView playerView;
	private final EditText edit;


	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

		if (edit.getText().toString() == null || edit.getText().toString().equals(""))
		{

			// keep the dialog open while the name is empty
			try {
				// Writes false to the private showing flag on the dialog's superclass before
				// dismiss. Any reflection failure is swallowed, and then dismiss is skipped.
				Field field = playerView.newPlaylistDialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(playerView.newPlaylistDialog, false);
				playerView.newPlaylistDialog.dismiss();
			} catch (Exception e) {

			}

			Toast.makeText(playerView.context, "新建播放列表名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The text is read once, so the stored name matches what was checked.
		final String name = edit.getText().toString();
		try {
			// Writes true to the flag, so this dismiss is not held back the way the empty-name
			// branch is.
			Field field = playerView.newPlaylistDialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(playerView.newPlaylistDialog, true);
			playerView.newPlaylistDialog.dismiss();
		} catch (Exception e) {

		}
		playerView.newPlaylistDialog = null;

		AudioPlayLists newPlaylist = new AudioPlayLists();
		newPlaylist.setName(name);
		newPlaylist.setPlaylist_type(1);
		// insertPlaylist returns a long row id, which is cast to int here. Only a positive id is
		// treated as a successful insert.
		playerView.newPlaylistId = (int) playerView.playlistDb
				.insertPlaylist(newPlaylist);
		if (playerView.newPlaylistId > 0)
		{
			try
			{
				// The toast shows only when addToPlaylist reports more than 0 entries added.
				if (playerView.playService
						.addToPlaylist(playerView.newPlaylistId) > 0)
					Toast.makeText(playerView.context, new StringBuilder()
							.append(playerView.playService.getTitle()).append("成功添加到播放列表")
							.toString(), Toast.LENGTH_SHORT).show();

			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
			// Message 6 is sent after any successful insert, even if the add returned 0 or threw.
			playerView.hostHandler.sendEmptyMessage(6);
		}
	}

}

/*
 * Handles the cancel button of the new-playlist dialog. It clears the pending playlist id, then
 * closes the dialog through its private showing flag.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class CancelPlaylistListener implements DialogInterface.OnClickListener
{

	CancelPlaylistListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}
	
	final PlayerView playerView;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

		try {
			// The id is reset first, so it is cleared even if the reflective close below fails.
			playerView.newPlaylistId = 0;
			// The flag is looked up on the dialog's superclass. If that throws, the exception is
			// swallowed and dismiss is skipped. Writing true undoes the false that
			// NewPlaylistListener writes for an empty name.
			Field field = playerView.newPlaylistDialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(playerView.newPlaylistDialog, true);
			playerView.newPlaylistDialog.dismiss();
		} catch (Exception e) {

		}
	}

}

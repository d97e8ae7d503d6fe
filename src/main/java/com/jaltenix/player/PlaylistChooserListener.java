/*
 * Click handler that opens the playlist chooser for the songs selected in the edit list.
 * Confirming the chooser calls addSongs through PlaylistConfirmListener.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PlaylistChooserListener implements View.OnClickListener {
	final AudioListPage fragment;

	PlaylistChooserListener(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens when the page has no songs or no other playlists, and neither case shows
		// a message.
		if (fragment.audioList.size() == 0) {
		} else {
			if (fragment.otherPlaylists.size() == 0) {
			} else {
				AlertDialog playListDialog = new AlertDialog.Builder(
						fragment.context)
						.setTitle(
								fragment.context.getResources().getString(
										R.string.pleaseselectplaylist))
						.setSingleChoiceItems(fragment.infoAdapter,
								fragment.selectedPlaylistPos,
								new PlaylistChoiceListener(this))
						.setPositiveButton(R.string.ok, new PlaylistConfirmListener(this))
						.setNegativeButton(R.string.cancle, null).create();
				// Without a selected song only a toast is shown, and the dialog that was built is
				// not shown.
				if (fragment.hasSelected()) {

					playListDialog.show();
				} else {

					Toast.makeText(
							fragment.context,
							fragment.context.getResources().getString(
									R.string.addsongforselect),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}

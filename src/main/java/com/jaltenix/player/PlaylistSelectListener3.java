/*
 * Dialog item listener that records the chosen index and that playlist's id on PlayerView.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistSelectListener3 implements DialogInterface.OnClickListener
{

	PlaylistSelectListener3(PlayerView playerView)
	{
		this.playerView=playerView;
	}

	final PlayerView playerView;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		playerView.selectedPlaylist = which;
		// which must be a valid index into playlists. The id is read as soon as the item is
		// chosen.
		playerView.selectedPlaylistId = ((AudioPlayLists) playerView.playlists.get(which)).getId();
	}
}

/*
 * Handles the confirm button of the add-to-playlist dialog. It reads the id of the playlist at
 * playerView.selectedPlaylist and adds the current song to it. If the id is 0, it opens the
 * new-playlist dialog instead.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.Toast;

import com.jaltenix.util.LogUtil;
import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistAddListener implements DialogInterface.OnClickListener
{

	PlaylistAddListener(PlayerView playerView)
	{
		this.playerView=playerView;
	}


	final PlayerView playerView;

	@Override
	public final void onClick(DialogInterface di, int i)
	{
		// This is logged before the lookup below, so it shows the previous id.
		LogUtil.debug("run", " playlistId is ---->" + playerView.selectedPlaylistId);
		try
		{
			// selectedPlaylist must be a valid index into playlists. It is set by the adapter's
			// row and radio listeners or by PlaylistSelectListener3.
			playerView.selectedPlaylistId = ((AudioPlayLists) playerView.playlists.get(
					playerView.selectedPlaylist)).getId();

			if (playerView.selectedPlaylistId > 0)
			{
				int count = playerView.playService
						.addToPlaylist(playerView.selectedPlaylistId);
				// The toast and message 6 happen only when at least one entry was added.
				if (count > 0)
				{
					Toast.makeText(playerView.context, new StringBuilder().append(playerView.playService.getTitle())
							.append("成功添加到播放列表").toString(),
							Toast.LENGTH_SHORT).show();
					playerView.hostHandler.sendEmptyMessage(6);
				}
			}
			// An id of 0 opens the new-playlist dialog; a negative id does nothing.
			if (playerView.selectedPlaylistId == 0)
				PlayerView.showNewPlaylistDialog(playerView);
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
}

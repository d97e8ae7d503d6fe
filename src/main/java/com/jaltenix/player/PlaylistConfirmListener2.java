/*
 * OK button of the playlist chooser.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class PlaylistConfirmListener2 implements android.content.DialogInterface.OnClickListener {
    final PlaylistChooseListener playlistClick;

    PlaylistConfirmListener2(PlaylistChooseListener playlistChooseListener) {
        playlistClick = playlistChooseListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The id is re-read from the stored position, so the pre-selected row works even when the
        // user never taps a row.
        playlistClick.panel.selectedPlaylistId = ((AudioPlayLists) playlistClick.panel.playlists.get(playlistClick.panel.selectedPlaylistPos)).getId();
        LogUtil.debug("run", (new StringBuilder(" playlistid------------")).append(playlistClick.panel.selectedPlaylistId).toString());
        // An id of 0 or more starts AddSongThread through addSelectedToPlaylist. The id is then
        // reset to 0, while the position is kept for the next opening.
        if (playlistClick.panel.selectedPlaylistId >= 0) {
            playlistClick.panel.addSelectedToPlaylist(playlistClick.panel.selectedPlaylistId);
        }
        playlistClick.panel.selectedPlaylistId = 0;
    }
}

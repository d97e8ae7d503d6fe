/*
 * Handles taps on rows of the playlist chooser. It records the tapped position and that playlist's
 * id on the panel, and the dialog stays open. which indexes panel.playlists directly, so it must
 * match the order of the playlist adapter.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class PlaylistChoiceListener2 implements android.content.DialogInterface.OnClickListener {
    final PlaylistChooseListener playlistClick;

    PlaylistChoiceListener2(PlaylistChooseListener playlistChooseListener) {
        playlistClick = playlistChooseListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        playlistClick.panel.selectedPlaylistPos = which;
        playlistClick.panel.selectedPlaylistId = ((AudioPlayLists) playlistClick.panel.playlists.get(which)).getId();
        LogUtil.debug("run", (new StringBuilder(" playlistid------------")).append(playlistClick.panel.selectedPlaylistId).toString());
    }
}

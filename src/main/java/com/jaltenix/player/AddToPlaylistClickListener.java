/*
 * Handles the OK button of the pick-a-playlist dialog. It adds the long-pressed song to the chosen
 * playlist on the AudioListPanel, reached through the listener chain. It reports the result in a
 * toast and then clears the chosen id.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;

final class AddToPlaylistClickListener implements DialogInterface.OnClickListener {
    final ItemMenuClickListener outer;
    private final int position;

    AddToPlaylistClickListener(ItemMenuClickListener listener, int i) {
        outer = listener;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id is read again from selectedPlaylistPos. It therefore matches whichever row was
        // marked last, even if no choice callback set the id.
        outer.outer.outer.selectedPlaylistId = ((AudioPlayLists) outer.outer.outer.playlists.get(outer.outer.outer.selectedPlaylistPos)).getId();
        if (outer.outer.outer.selectedPlaylistId >= 0) {
            if (AudioListPanel.addToPlaylist(outer.outer.outer, position, outer.outer.outer.selectedPlaylistId) > 0) {
                Toast.makeText(outer.outer.outer.context, new StringBuilder(String.valueOf(((AudioInfo) outer.outer.outer.audioInfos.get(position)).getTitle())).append("已添加到").append(((AudioPlayLists) outer.outer.outer.playlists.get(outer.outer.outer.selectedPlaylistPos)).getName()).toString(), Toast.LENGTH_SHORT).show();
            } else {
                // A result of zero or less from addToPlaylist is reported as the song already
                // being in that playlist.
                Toast.makeText(outer.outer.outer.context, new StringBuilder("当前歌曲已经存在").append(((AudioPlayLists) outer.outer.outer.playlists.get(outer.outer.outer.selectedPlaylistPos)).getName()).append("中").toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reset even when nothing was added, so the next dialog starts without a leftover id.
        outer.outer.outer.selectedPlaylistId = 0;
    }
}

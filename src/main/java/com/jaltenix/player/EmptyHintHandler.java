/*
 * Handler that shows or hides the empty-playlist hint. When currentItems is null or empty, it
 * shows the hint text and resets the title to its bare prefix; otherwise it hides the hint,
 * whatever the message.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class EmptyHintHandler extends Handler {

    EmptyHintHandler(CurrentPlaylistView pv) {
        playlistView = pv;
    }

    final CurrentPlaylistView playlistView;

    @Override
    public final void handleMessage(Message msg) {
        if (playlistView.currentItems == null || playlistView.currentItems.size() == 0)
        {
            playlistView.emptyText.setVisibility(View.VISIBLE);
            playlistView.emptyText.setText("当前播放列表为空，请添加歌曲");
            playlistView.titleView.setText("正在播放：");
        }
        else
        {
            playlistView.emptyText.setVisibility(View.GONE);
        }
    }
}

package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.util.LogUtil;

/**
 * Adds the current track to playlist 3 or, if it is already there, updates its entry. Both paths
 * then send message 6. Nothing happens while playService is null.
 */
final class LovePlaylistClickListener implements View.OnClickListener {
    final MainView view;

    LovePlaylistClickListener(MainView paramMainView) {
        this.view = paramMainView;
    }

    @Override
    public final void onClick(View paramView) {
        if (MainView.playService != null) {
            int j;
            try {
                // The value from getSongId is what gets passed on as the track key; -1 also
                // marks a failed remote call, and in that case the click does nothing.
                j = MainView.playService.getSongId();
            } catch (RemoteException localRemoteException) {
                localRemoteException.printStackTrace();
                j = -1;
            }
            if (j != -1) {
                boolean inPlaylist = this.view.hotSongHelper.isAudioInPlaylist(j, 3);
                LogUtil.debug("run", "歌曲=" + inPlaylist);
                if (!inPlaylist) {
                    this.view.hotSongHelper.addToFavorites(j);
                    Toast localToast2 = Toast.makeText(this.view, this.view.getResources().getString(R.string.addto_love_playlist), this.view.getResources().getString(R.string.addto_love_playlist).length());
                    localToast2.show();
                } else {
                    this.view.hotSongHelper.addToFavorites(j);
                    Toast localToast1 = Toast.makeText(this.view, this.view.getResources().getString(R.string.is_in_love_playlist), this.view.getResources().getString(R.string.is_in_love_playlist).length());
                    localToast1.show();
                }
                // Message 6 makes MainHandler re-read the audio state and pass it to
                // MainView.postServiceState.
                this.view.handler.sendEmptyMessage(6);
            }
        }
    }
}

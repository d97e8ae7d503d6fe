/*
 * Background thread that walks AudioListPage's audioList and passes each selected item's index,
 * together with the stored mode, to addAudioToPlaylist. It then clears allSelected and posts
 * message 3 to the page's uiHandler.
 */
package com.jaltenix.player;

import com.jaltenix.player.entity.AudioInfo;

final class ItemActionThread extends Thread {
    final AudioListPage activity;

    private   final int mode;

    ItemActionThread(AudioListPage musicListFragment, int mode) {
        this.activity = musicListFragment;
        this.mode = mode;
    }

    @Override
	public final void run() {
        for (int i = 0; i < this.activity.audioList.size(); i++) {
            if (((AudioInfo) this.activity.audioList.get(i)).getSelected()) {
                this.activity.addAudioToPlaylist(i, this.mode);
            }
        }
        this.activity.allSelected = false;
        this.activity.uiHandler.sendEmptyMessage(3);
    }
}

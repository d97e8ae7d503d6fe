/*
 * Hands the media player's end-of-playback callback to the owning FileCut's onPlaybackComplete,
 * synchronized on this listener instance.
 */
package com.jaltenix.player;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    CompletionListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        owner.onPlaybackComplete();
    }

    final FileCut owner;
}

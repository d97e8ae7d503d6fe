/*
 * Background thread that first reloads the last saved kind from the activity's private
 * preferences, then builds and prepares a MediaPlayer for the input file.
 */
package com.jaltenix.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.jaltenix.cut.CutPrefs;

import java.io.IOException;

final class PlayerLoadThread extends Thread {
    PlayerLoadThread(final FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.lastKind = CutPrefs.load(owner.getPreferences(Context.MODE_PRIVATE));

        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(owner.inputFile.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            // Assigned only after prepare() succeeds, so owner.player keeps its old value if any
            // step above throws.
            owner.player = player;
        } catch (final IOException ex) {
            Runnable runnable = new IoErrorRunnable(this, ex);
            owner.handler.post(runnable);
        }
    }

    final FileCut owner;
}

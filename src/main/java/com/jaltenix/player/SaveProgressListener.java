package com.jaltenix.player;

import com.jaltenix.cut.ProgressListener;

/**
 * Listener used only for re-reading the saved file.
 */
final class SaveProgressListener implements ProgressListener {
    SaveProgressListener(SaveThread owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onProgress(double frac) {
        // No progress reporting while reloading the saved sound; always continue.
        return true;
    }

    final SaveThread owner;
}

/*
 * Throttles progress-dialog updates to at most one per 100 ms and answers every call with the
 * owner's keepRunning flag.
 */
package com.jaltenix.player;

import com.jaltenix.cut.ProgressListener;

final class ProgressListenerImpl implements ProgressListener {
    ProgressListenerImpl(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onProgress(double completion) {
        long now = System.currentTimeMillis();
        if (now - owner.lastProgressUpdate > 100) {
            owner.progressDialog.setProgress(
                    (int) (owner.progressDialog.getMax() * completion));
            owner.lastProgressUpdate = now;
        }

        return owner.keepRunning;
    }

    final FileCut owner;
}

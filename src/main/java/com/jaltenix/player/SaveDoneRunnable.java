/*
 * Carries the results of a finished SaveThread back to the handler's thread, where
 * FileCut.onSaveDone receives the title, output path, output File and album id unchanged.
 */
package com.jaltenix.player;

import java.io.File;

final class SaveDoneRunnable implements Runnable {
    SaveDoneRunnable(SaveThread owner, CharSequence title, String outPath, File outFile, int albumId) {
        this.owner = owner;
        this.title = title;
        this.outPath = outPath;
        this.outFile = outFile;
        this.albumId = albumId;
    }

    @Override
    public final void run() {
        FileCut.onSaveDone(owner.owner, title, outPath, outFile, albumId);
    }

    final SaveThread owner;
    private final CharSequence title;
    private final String outPath;
    private final File outFile;
    private final int albumId;
}

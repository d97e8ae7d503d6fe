/*
 * Writes the frames from startFrame up to endFrame of the loaded sound to outPath, then decodes
 * the written file again with a listener that never cancels. On either outcome it dismisses the
 * progress dialog and posts SaveDoneRunnable or SaveErrorRunnable to the owner's handler.
 */
package com.jaltenix.player;

import com.jaltenix.cut.ProgressListener;
import com.jaltenix.cut.SoundFile;

import java.io.File;

final class SaveThread extends Thread {
    SaveThread(FileCut owner, String outPath, int startFrame, int endFrame, CharSequence title, int albumId) {
        this.owner = owner;
        this.outPath = outPath;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.title = title;
        this.albumId = albumId;
    }

    @Override
    public final void run() {
        final File outFile = new File(outPath);
        try {
            // The third argument is a frame count, so frames 100 to 350 save 250 frames.
            owner.soundFile.saveRange(outFile, startFrame, endFrame - startFrame);

            final ProgressListener listener = new SaveProgressListener(this);
            SoundFile.create(outPath, listener);
        } catch (final Exception e) {
            owner.progressDialog.dismiss();

            // A disk-full exception message selects the no-space text and drops the exception, so
            // the dialog receives null; any other failure gets the write-error text and the
            // exception itself.
            CharSequence message = "No space left on device".equals(e.getMessage()) ? owner.getResources().getText(R.string.no_space_error)
                    : owner.getResources().getText(R.string.write_error);
            Exception ex = "No space left on device".equals(e.getMessage()) ? null : e;

            Runnable errorRunnable = new SaveErrorRunnable(this, message, ex);
            owner.handler.post(errorRunnable);

            return;
        }
        owner.progressDialog.dismiss();

        Runnable doneRunnable = new SaveDoneRunnable(this, title, outPath, outFile, albumId);
        owner.handler.post(doneRunnable);
    }

    private final String outPath;
    private final int startFrame;
    private final int endFrame;
    private final CharSequence title;
    private final int albumId;
    final FileCut owner;
}

/*
 * Decodes the input file off the UI thread with SoundFile.create, reports progress to the given
 * listener, and stores the result in owner.soundFile. Each path dismisses the progress dialog,
 * then posts its next step to the owner's handler: an extension message for a null result, error
 * text and a read-error dialog for an exception, or LoadDoneRunnable on success.
 */
package com.jaltenix.player;

import com.jaltenix.cut.ProgressListener;
import com.jaltenix.cut.SoundFile;

final class SoundFileLoadThread extends Thread {
    SoundFileLoadThread(FileCut owner, ProgressListener progressListener) {
        this.owner = owner;
        this.progressListener = progressListener;
    }

    @Override
    public final void run() {
        try {
            owner.soundFile = SoundFile.create(owner.inputFile.getAbsolutePath(), progressListener);

            // For a null result the message names the last dot-separated part of the lower-cased
            // file name, e.g. Song.FLAC gives flac; a name with no dot uses the no-extension text.
            if (owner.soundFile == null) {
                owner.progressDialog.dismiss();
                String name = owner.inputFile.getName().toLowerCase();
                String[] components = name.split("\\.");
                final String errorMessage =components.length < 2 ? owner.getResources().getString(R.string.no_extension_error)
                                : owner.getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];

                Runnable runnable = new BadExtensionRunnable(this, errorMessage);
                owner.handler.post(runnable);
                return;
            }
        } catch (Exception ex) {
            owner.progressDialog.dismiss();
            ex.printStackTrace();
            final Exception loadError = ex;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.errorText.setText(loadError.toString());
                }
            });

            Runnable runnable = new LoadErrorRunnable(this, ex);
            owner.handler.post(runnable);
            return;
        }

        owner.progressDialog.dismiss();
        // When keepRunning is false the activity is finished instead of going on to show the
        // loaded file.
        if (owner.keepRunning) {
            Runnable runnable = new LoadDoneRunnable(this);
            owner.handler.post(runnable);
        } else {
            owner.finish();
        }
    }

    private final ProgressListener progressListener;
    final FileCut owner;
}

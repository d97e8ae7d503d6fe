/*
 * Posted when SoundFile.create throws; it shows the read-error string and the thrown exception in
 * the owner activity's error dialog.
 */
package com.jaltenix.player;

final class LoadErrorRunnable implements Runnable {

    LoadErrorRunnable(SoundFileLoadThread owner, Exception ex) {
        this.owner = owner;
        this.ex = ex;
    }

    @Override
    public final void run() {
        owner.owner.showErrorDialog(owner.owner.getResources().getText(R.string.read_error), ex);
    }

    final SoundFileLoadThread owner;
    private final Exception ex;
}

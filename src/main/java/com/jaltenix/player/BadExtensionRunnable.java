/*
 * Carries an error message built on a load thread and, once posted to the owner's handler, shows
 * it in the activity's error dialog.
 */
package com.jaltenix.player;

final class BadExtensionRunnable implements Runnable {


    BadExtensionRunnable(SoundFileLoadThread owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        owner.owner.showErrorDialog(this.errorMessage, new Exception());
    }

    final SoundFileLoadThread owner;
    private final String errorMessage;
}

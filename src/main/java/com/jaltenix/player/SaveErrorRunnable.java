/*
 * Posted by SaveThread when writing fails, it shows the chosen error text and exception in the
 * owner's error dialog; the exception may be null.
 */
package com.jaltenix.player;

final class SaveErrorRunnable implements Runnable {
    SaveErrorRunnable(SaveThread owner, CharSequence message, Exception ex) {
        this.owner = owner;
        this.message = message;
        this.exception = ex;
    }

    @Override
    public final void run() {
        owner.owner.showErrorDialog(this.message, this.exception);
    }

    final SaveThread owner;
    private final CharSequence message;
    private final Exception exception;
}

/*
 * Redraws the FileCut screen by calling updateDisplay on whichever thread runs this.
 */
package com.jaltenix.player;

final class RedrawRunnable implements Runnable {
    RedrawRunnable(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateDisplay();
    }

    final FileCut owner;
}

package com.jaltenix.player;

final class ScrollFadeRunnable implements Runnable {
    ScrollFadeRunnable(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs markStartVisible, then sets the start marker's alpha to 255, fully opaque.
        owner.markStartVisible();
        owner.startMarker.setAlpha(255);
    }

    final FileCut owner;
}

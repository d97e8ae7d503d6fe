package com.jaltenix.player;

final class ScrollFadeRunnable2 implements Runnable {
    ScrollFadeRunnable2(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs markEndVisible, then sets the end marker's alpha to 255, fully opaque.
        owner.markEndVisible();
        owner.endMarker.setAlpha(255);
    }

    final FileCut owner;
}

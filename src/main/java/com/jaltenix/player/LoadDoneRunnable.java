/*
 * Posted after successful sound decoding so that FileCut.onLoadDone runs on the handler's thread.
 */
package com.jaltenix.player;

final class LoadDoneRunnable implements Runnable {

    LoadDoneRunnable(SoundFileLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileCut.onLoadDone(owner.owner);
    }

    final SoundFileLoadThread owner;
}

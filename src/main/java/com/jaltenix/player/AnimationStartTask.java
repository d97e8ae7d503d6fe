/*
 * Starts an AnimationDrawable from a Timer thread and then cancels itself, so a repeating schedule
 * fires the start only once.
 */
package com.jaltenix.player;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

public final class AnimationStartTask extends TimerTask {
    AnimationDrawable drawable;

    public AnimationStartTask(AnimationDrawable paramAnimationDrawable) {
        this.drawable = paramAnimationDrawable;
    }

    @Override
    public final void run() {
        this.drawable.start();
        cancel();
    }
}

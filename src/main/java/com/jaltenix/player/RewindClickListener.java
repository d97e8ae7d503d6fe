/*
 * During playback a click jumps five seconds back; when stopped it focuses and selects the start
 * marker instead.
 */
package com.jaltenix.player;

import android.view.View;

final class RewindClickListener implements View.OnClickListener {
    RewindClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.isPlaying) {
            int newPos = owner.player.getCurrentPosition() - 5000;
            // Clamped to minPos, so at 3000 ms with minPos 0 the seek goes to 0 rather than -2000.
            if (newPos < owner.minPos)
                newPos = owner.minPos;
            owner.player.seekTo(newPos);
        } else {
            owner.startMarker.requestFocus();
            owner.selectMarker(owner.startMarker);
        }
    }

    final FileCut owner;
}

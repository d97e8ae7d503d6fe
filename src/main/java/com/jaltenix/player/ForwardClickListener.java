/*
 * During playback a click jumps five seconds ahead; when stopped it focuses and selects the end
 * marker instead.
 */
package com.jaltenix.player;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
    ForwardClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.isPlaying) {
            int newPos = owner.player.getCurrentPosition() + 5000;
            // Clamped to maxPos, so at 58000 ms with maxPos 60000 the seek goes to 60000, not
            // 63000.
            if (newPos > owner.maxPos)
                newPos = owner.maxPos;
            owner.player.seekTo(newPos);
        } else {
            owner.endMarker.requestFocus();
            owner.selectMarker(owner.endMarker);
        }
    }

    final FileCut owner;
}

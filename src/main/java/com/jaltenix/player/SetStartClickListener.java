/*
 * While playing, moves the start marker to the current playback time plus startOffset, converted
 * to waveform pixels; when stopped a click does nothing.
 */
package com.jaltenix.player;

import android.view.View;

final class SetStartClickListener implements View.OnClickListener {
    SetStartClickListener(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.isPlaying) {
            owner.startPos = owner.waveform.millisecsToPixels(owner.player.getCurrentPosition() + owner.startOffset);
            owner.updateDisplay();
        }
    }

    final FileCut owner;
}

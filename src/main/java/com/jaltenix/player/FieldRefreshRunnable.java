package com.jaltenix.player;

final class FieldRefreshRunnable implements Runnable {
    FieldRefreshRunnable(FileCut owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // If the start / end markers have moved, update the corresponding
        // text fields, unless the user is currently editing the field.
        if (owner.startPos != owner.lastStartPos && !owner.startText.hasFocus()) {
            owner.startText.setText(FileCut.formatPixels(owner, owner.startPos));
            // Recording the shown value stops the field being rewritten on every tick.
            owner.lastStartPos = owner.startPos;
        }

        if (owner.endPos != owner.lastEndPos && !owner.endText.hasFocus()) {
            owner.endText.setText(FileCut.formatPixels(owner, owner.endPos));
            owner.lastEndPos = owner.endPos;
        }

        // Reschedules itself every 100 ms, and keeps running until owner.fieldRefresher is removed
        // from the handler.
        owner.handler.postDelayed(owner.fieldRefresher, 100);
    }

    final FileCut owner;
}

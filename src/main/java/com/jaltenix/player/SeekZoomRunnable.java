/*
 * Focuses and selects the start marker, applies the stored zoom level to the waveform, recomputes
 * heights for the current view height and redraws.
 */
package com.jaltenix.player;

final class SeekZoomRunnable implements Runnable {
    SeekZoomRunnable(FileCut owner, int zoomLevels) {
        this.owner = owner;
        this.zoomLevels = zoomLevels;
    }

    @Override
    public final void run() {
        owner.startMarker.requestFocus();
        owner.selectMarker(owner.startMarker);
        owner.waveform.setZoomLevel(zoomLevels);
        owner.waveform.recomputeHeights(owner.viewHeight);
        owner.updateDisplay();
    }

    final FileCut owner;
    private final int zoomLevels;
}

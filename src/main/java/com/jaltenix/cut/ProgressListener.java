package com.jaltenix.cut;

/**
 * Told how far a SoundFile has read its file; returning false stops the reading.
 */
public interface ProgressListener {
    /**
     * fractionComplete runs from 0 to 1.
     */
    boolean onProgress(double fractionComplete);
}

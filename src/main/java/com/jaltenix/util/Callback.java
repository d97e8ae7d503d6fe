package com.jaltenix.util;

/**
 * Generic single-method callback interface.
 */
public interface Callback {

    /**
     * Takes no arguments, so implementations receive no result or error.
     */
    void onDone();
}

package com.jaltenix.player;

/**
 * Cut result callback: onError receives an int error id, and onDone signals success.
 */
public interface FileCutCallback {

    void onError(int errorId);

    void onDone();
}

/*
 * The playback player's error sink, with three levels that each take a message and return a
 * boolean.
 */
package com.jaltenix.util;

/**
 * Told by tyStreamingMediaPlayer when playback fails; the text is shown to the user.
 */
public interface ErrorCallback {
	boolean showError(String msg);

	boolean showMessage(String msg);

	boolean showWarning(String msg);
}

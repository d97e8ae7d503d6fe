/*
 * Receives the new page index whenever snapToScreen actually changes the page.
 */
package com.jaltenix.util;

/**
 * Told the new page index each time a FlingAndScrollViewer shows another page.
 */
public interface OnCurrentPositionListener {
	void onPositionChanged(int position);
}

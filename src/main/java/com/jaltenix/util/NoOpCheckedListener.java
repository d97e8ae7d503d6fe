/*
 * Check-change listener tied to a ScanMusic whose callback does nothing, so registering it adds no
 * reaction to check changes.
 */
package com.jaltenix.util;

import android.widget.CompoundButton;

final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ScanMusic scanMusic;
	
	
	
	NoOpCheckedListener(ScanMusic scanMusic)
    {
        this.scanMusic = scanMusic;
    }

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
    }

}

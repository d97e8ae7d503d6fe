/*
 * Handles the select-all box by switching between select-all and invert mode based on the
 * adapter's current state, then calls ScanMusic.toggleSelectAll and refreshes the list.
 */
package com.jaltenix.util;

import android.widget.CompoundButton;

final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
	
	final ScanMusic scanMusic;
    
	
	SelectAllListener(ScanMusic scanMusic)
    {
        this.scanMusic = scanMusic;
    }

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // The branch is chosen from the adapter's state before toggling: when all items are
        // selected, the box is cleared and the label offers select all again.
        if (scanMusic.adapter.isSelectAll())
        {
            scanMusic.selectAllBox.setChecked(false);
            scanMusic.headText.setText("全选");
        } else
        {
            scanMusic.selectAllBox.setChecked(true);
            scanMusic.headText.setText("反选");
        }
        ScanMusic.toggleSelectAll(scanMusic);
        scanMusic.adapter.notifyDataSetChanged();
    }

}

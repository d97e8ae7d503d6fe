/*
 * Flips the check state of the clicked row's CheckBoxStateHolder, found by position in
 * ScanMusic.checkStates, and refreshes the adapter so the box redraws; the debug lines log the
 * position and the new state.
 */
package com.jaltenix.util;

import android.view.View;
import android.widget.AdapterView;

import com.jaltenix.player.entity.CheckBoxStateHolder;

final class ScanItemClickListener implements AdapterView.OnItemClickListener{
	final ScanMusic scanMusic;
	
	ScanItemClickListener(ScanMusic scanMusic)
    {
        this.scanMusic = scanMusic;
    }
    
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l)
    {
        LogUtil.debug("lzq", "before check=" + i);
        ((CheckBoxStateHolder)scanMusic.checkStates.get(i)).setCheckstatedata(!((CheckBoxStateHolder)scanMusic.checkStates.get
                (i)).getCheckState());
        LogUtil.debug("lzq", "after check=" + ((CheckBoxStateHolder)scanMusic.checkStates.get
                (i)).getCheckState());
        scanMusic.adapter.notifyDataSetChanged();
    }

}

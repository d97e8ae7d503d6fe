/*
 * Plain holder for one list row's title view and check box, tied to the check-box adapter that
 * constructs it; the caller fills the two view fields.
 */
package com.jaltenix.util;

import android.widget.CheckBox;
import android.widget.TextView;

final class CheckBoxViewHolder {
    TextView titleView;
    CheckBox checkBox;
    final ScanMusic.MyCheckBoxAdapter adapter;
    
    
    CheckBoxViewHolder(ScanMusic.MyCheckBoxAdapter mycheckboxadapter)
    {
    	adapter = mycheckboxadapter;
        
    }
    	
}

/*
 * Cancel handler for ScanMusic's dialog. It sets the private mShowing field, found on the dialog
 * class's superclass, to true by reflection and dismisses. It dismisses again outside the try so
 * the dialog still closes if the reflection fails.
 */
package com.jaltenix.util;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class ScanCancelListener implements DialogInterface.OnClickListener{
	final ScanMusic scanMusic;
	
	ScanCancelListener(ScanMusic scanMusic)
    {
        this.scanMusic = scanMusic;
    }
    
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            Field field = scanMusic.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(scanMusic.dialog, Boolean.TRUE);
            scanMusic.dialog.dismiss();
        }
        catch (Exception exception) { }
        scanMusic.dialog.dismiss();
    }
}

/*
 * Confirm handler for ScanMusic's folder dialog. It saves the footer check box state to
 * preferences. If checkStates has any entries, it shows the progress dialog, starts SaveMapThread
 * and lets the dialog close. If checkStates is empty, it keeps the dialog open and shows a toast.
 */
package com.jaltenix.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.lang.reflect.Field;

final class ScanConfirmListener implements DialogInterface.OnClickListener{
	final ScanMusic scanMusic;
	
	ScanConfirmListener(ScanMusic scanMusic)
    {
        this.scanMusic = scanMusic;
    }
    
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        boolean flag = scanMusic.footSelectBox.isChecked();
        SharedPreferences.Editor editor = scanMusic.prefs.edit();
        // commit writes synchronously before returning, so the preference is stored before the
        // scan starts.
        editor.putBoolean("footViewIsChecked", flag).commit();
        if (scanMusic.checkStates.size() > 0)
        {
            scanMusic.progressDialog.show();
            // The scan runs off the UI thread; its count comes back through ScanMusic's handler,
            // which dismisses the progress dialog.
            new SaveMapThread(this).start();
            try
            {
            	//通过反射设置mShowing,控制dismiss是否真正关闭对话框
                Field field = scanMusic.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                // With mShowing true, dismiss goes through and the dialog closes.
                field.set(scanMusic.dialog, Boolean.TRUE);
                scanMusic.dialog.dismiss();
            }
            catch (Exception exception)
            {
            }
        } else
        {
            try
            {
            	//通过反射设置mShowing,控制dismiss是否真正关闭对话框
                Field field = scanMusic.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                // With mShowing false, dismiss returns without closing, so the dialog stays open
                // after the toast.
                field.set(scanMusic.dialog, Boolean.FALSE);
                scanMusic.dialog.dismiss();
            }
            catch (Exception exception1)
            {
            }
            Toast.makeText(scanMusic.context, "没有选中任何项!", 
                    Toast.LENGTH_SHORT).show();
        }
    }

}

/*
 * Passes each message's what code, with the updater's context, to NetworkHelper.logUpdateResult on
 * the looper of the thread that created this handler.
 */
package com.jaltenix.util;

import android.os.Handler;
import android.os.Message;

final class UpdateMainHandler extends Handler {
	final UpdateMainRun updater;

    
    UpdateMainHandler(UpdateMainRun updateMainRun)
    {
        updater = updateMainRun;
    }
    
   
    public final void handleMessage(Message msg)
    {
        int i = msg.what;
       NetworkHelper.logUpdateResult(updater.context, i);
    }
}

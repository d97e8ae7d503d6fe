/*
 * Shows the search dialog's progress dialog on message 0 and hides it on 1; any other what value
 * is only passed to the base handler.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class VisibilityHandler extends Handler {
    VisibilityHandler(MusicSearchDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // Nothing is shown or hidden while the handling thread has its interrupt flag set.
        if (!Thread.currentThread().isInterrupted()) {
        	switch(msg.what) {
        	case 0:
        		owner.progressDialog.show();
        		break;
        	case 1:
        		owner.progressDialog.hide();
        		break;
        	}
        }
        super.handleMessage(msg);
    }
    
    final MusicSearchDialog owner;
}

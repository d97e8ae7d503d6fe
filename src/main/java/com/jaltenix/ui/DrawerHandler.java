/*
 * Forwards messages whose what is 1000 to the view's doAnimation on the handler's thread; other
 * codes are ignored.
 */
package com.jaltenix.ui;

import android.os.Handler;
import android.os.Message;

final class DrawerHandler extends Handler {

	final LDrawerView view;
	DrawerHandler(LDrawerView view) {
		this.view=view;
	}
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1000:
			view.doAnimation();
			break;
		}
	}
}

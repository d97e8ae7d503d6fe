/*
 * When OK is clicked in the exit dialog, posts a message with what set to 5 to the handler given
 * at construction; that handler decides what 5 means.
 */
package com.jaltenix.util;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

final class ExitListener implements DialogInterface.OnClickListener
{
	private final Handler handler;
	
	ExitListener(Handler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Message msg = handler.obtainMessage();
		msg.what = 5;
		handler.sendMessage(msg);
	}
}

/*
 * Passes each message code to ScreenOrientView.updatePlayState for its view, then to the base
 * Handler.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;

final class OrientHandler extends Handler
{

	OrientHandler(ScreenOrientView orientView)
	{
		this.orientView=orientView;
	}

	final ScreenOrientView orientView;

	@Override
	public final void handleMessage(Message msg)
	{
		ScreenOrientView.updatePlayState(orientView, msg.what);
		super.handleMessage(msg);
	}
}

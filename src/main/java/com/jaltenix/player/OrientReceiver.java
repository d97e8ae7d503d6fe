/*
 * Logs each broadcast it receives and hands the intent's extras bundle to
 * ScreenOrientView.dispatchState.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

final class OrientReceiver extends BroadcastReceiver
{

	OrientReceiver(ScreenOrientView orientView)
	{
		this.orientView=orientView;
	}


	final ScreenOrientView orientView;

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Log.d("ScreenOrientView", "receiver");
		// getExtras returns null for an intent without extras, and that null is passed on
		// unchanged.
		Bundle data = intent.getExtras();
		orientView.dispatchState(data);
	}

}

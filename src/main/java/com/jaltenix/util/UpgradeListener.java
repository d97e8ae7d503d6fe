/*
 * Handles the upgrade button in the about dialog: it dismisses that dialog and starts a
 * CheckUpdateThread after calling setUpdateNotify(true).
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;

final class UpgradeListener implements DialogInterface.OnClickListener
{
	private final Context context;
	
	UpgradeListener(Context context)
	{
		this.context=context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DialogHelper.aboutDialog.dismiss();
		CheckUpdateThread thread=new CheckUpdateThread(context);
		thread.setUpdateNotify(true);
		thread.start();
	}
}

/*
 * A dialog button listener that calls DialogHelper.minimizeApp with the context it was built with,
 * whichever button or dialog fires it.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The exit dialog's "隐藏" button: sends the app to the background instead of closing it.
 */
final class HideAppListener implements DialogInterface.OnClickListener
{
	private final Context context;

	HideAppListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DialogHelper.minimizeApp(context);
	}
}

/*
 * Dismisses the exit dialog stored in DialogHelper.exitDialog, not the dialog passed in.
 */
package com.jaltenix.util;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DialogHelper.exitDialog.dismiss();
	}
}

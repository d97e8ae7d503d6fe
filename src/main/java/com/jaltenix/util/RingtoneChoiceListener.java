/*
 * Records the index of the tapped ringtone type in DialogHelper.ringtoneChoice.
 */
package com.jaltenix.util;

import android.content.DialogInterface;

final class RingtoneChoiceListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DialogHelper.ringtoneChoice = which;
	}

}

/*
 * Copies each tick in the error dialog into the shared boolean array, at the item's position, for
 * the submit listener to read later.
 */
package com.jaltenix.util;

import android.content.DialogInterface;

final class ErrorChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	private final boolean[] checked;
	
	ErrorChoiceListener(boolean[] checked)
	{
		this.checked = checked;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		checked[which] = isChecked;
	}
}

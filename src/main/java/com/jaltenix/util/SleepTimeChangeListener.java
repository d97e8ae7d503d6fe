/*
 * Logs the picker's current minute on every time change; nothing else reacts to the change.
 */
package com.jaltenix.util;

import android.widget.TimePicker;

final class SleepTimeChangeListener implements TimePicker.OnTimeChangedListener
{
	@Override
	public void onTimeChanged(TimePicker timePicker, int hour, int minute)
	{
		LogUtil.debug("run", " sleep time ------>"+timePicker.getCurrentMinute());
	}
}

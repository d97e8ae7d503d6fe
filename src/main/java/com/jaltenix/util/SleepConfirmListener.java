/*
 * Handles OK in the sleep dialog. It reads hours and minutes from the shared picker, sends the
 * total in minutes to the play service, and shows the remaining time as minutes and seconds in a
 * toast. It then hides the soft keyboard for the picker's window, whether or not the service call
 * succeeded.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jaltenix.service.IPlayService;

final class SleepConfirmListener implements DialogInterface.OnClickListener
{
	private final IPlayService service;
	private final Context context; 
	
	SleepConfirmListener(IPlayService service,Context context)
	{
		this.service = service;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Clearing focus makes the picker commit a value that is still being typed before it is
		// read.
		DialogHelper.timePicker.clearFocus();
		int hour = DialogHelper.timePicker.getCurrentHour();
		int minute = DialogHelper.timePicker.getCurrentMinute();
		try
		{
			// Example: 1 h 15 min gives 1*60+15 = 75 minutes; the largest, 23 h 59 min, gives 1439
			// minutes, whose milliseconds still fit in an int.
			int sleepTime = hour * 60 + minute;
			long beginCountTime = System.currentTimeMillis();
			service.setSleepTime(sleepTime);
			// Subtracts how long the service call took. For 30 minutes and a 40 ms call, 1800000 -
			// 40 = 1799960 ms, which shows as 29 min 59 s.
			long sleepLastTime = sleepTime * 60 * 1000 - (System.currentTimeMillis() - beginCountTime);
			long minuteNum = sleepLastTime / 60 / 1000;
			// Values below 10 get a leading zero, so 5 shows as "05".
			Object minuteFormat = minuteNum < 10 ? "0" + minuteNum : minuteNum;
			long secondNum = sleepLastTime % (60 * 1000) / 1000;
			Object secondFormat = secondNum < 10 ? "0" + secondNum : secondNum;
			Toast.makeText(context, "程序将在" + minuteFormat + "分" + secondFormat + "秒之后进入睡眠模式！", Toast.LENGTH_LONG).show();
		}
		catch(RemoteException e0)
		{
			LogUtil.debug("run", " setting sleeptime error------>"+e0.getMessage());
		}
		((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(DialogHelper.timePicker.getWindowToken(),0);
	}
	
}

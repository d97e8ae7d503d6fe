/*
 * Handles the sleep dialog's neutral button: the play service cancels its sleep timer, and a short
 * toast confirms it.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.Toast;

import com.jaltenix.service.IPlayService;

/**
 * Calls the service's cancelSleepTimer() and tells the user that all timers are cancelled.
 */
final class CancelSleepListener implements DialogInterface.OnClickListener
{
	private final IPlayService service;
	private final Context context; 
	
	CancelSleepListener(IPlayService service,Context context)
	{
		this.service = service;
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// If the service call throws RemoteException, the toast is skipped and only the stack
		// trace is printed.
		try
		{
			service.cancelSleepTimer();
			Toast.makeText(context, "取消所有定时设置！", Toast.LENGTH_SHORT).show();
		}
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}
	}
}

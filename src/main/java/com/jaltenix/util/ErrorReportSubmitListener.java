/*
 * Sends an error report for the current song when OK is pressed in the error dialog. The ticked
 * items are encoded as a string of 1s and 0s, one character per item in order, and sent with the
 * playing URL and title through ErrorReportSender.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.Toast;

import com.jaltenix.service.IPlayService;

final class ErrorReportSubmitListener implements DialogInterface.OnClickListener
{
	private final String[] items;
	private final boolean[] checked;
	private final Context context;
	private final IPlayService service;
	
	ErrorReportSubmitListener(String[] items,boolean[] checkedItems,Context context,IPlayService service)
	{
		this.items = items;
		this.checked = checkedItems;
		this.context = context;
		this.service=service;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Example: with three items and only the second ticked, the string is "010".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < items.length; i++)
			{
				if(checked[i])
					sb.append("1");
				else
					sb.append("0");
			}
			// The check for any selection uses the dialog's list view rather than the array; with
			// nothing checked, only a short toast shows and nothing is sent.
			if(DialogHelper.errorDialog.getListView().getCheckedItemPositions().size()>0)
			{
				// send returns its response string before the thank-you toast shows; that response
				// is only logged.
				String errorInfo = ErrorReportSender.send("http://music2.player.example/SyncSongsErr.aspx",ErrorReportSender.buildParams(context),sb.toString(),service.getPlayingUrl(),service.getTitle());
				Toast.makeText(context, "感谢您提交的信息\n我们会尽快修正 ^_^", Toast.LENGTH_LONG).show();
				LogUtil.debug("run","errorinfo data----->"+ errorInfo);
			}
			else
			{
				Toast.makeText(context, "没有选中提交选项", Toast.LENGTH_SHORT).show();
			}
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
	
}

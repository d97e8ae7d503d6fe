package com.jaltenix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.service.IPlayService;

import unnamed.AudioDatabaseHelper;

/**
 * Sets the current local track as a ringtone of the type chosen in the dialog.
 */
final class SetRingtoneListener implements DialogInterface.OnClickListener
{
	private final Context context;
	private final IPlayService service;
	
	SetRingtoneListener(Context context,IPlayService service)
	{
		this.context = context;
		this.service=service;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AudioDatabaseHelper dbHelper=new AudioDatabaseHelper(context);
		AudioInfo info=new AudioInfo();
		try 
		{
			// The value from getSongId() is used as the audio id for the database lookup. Zero
			// or negative values, or OK with no type chosen, only show a failure toast.
			if(service.getSongId()>0 && DialogHelper.ringtoneChoice>=0)
			{
				info=(AudioInfo)dbHelper.getAudiosById(service.getSongId()).get(0);
				Log.e("Note" ,"info data is"+ info.getData());
				RingManager mm=new RingManager();
				mm.setRingtone(context,DialogHelper.ringtoneChoice, info.getData(), info.getTitle());
			}
			else
			{
				Toast.makeText(context, "设置铃声失败", Toast.LENGTH_SHORT).show();
			}
		} 
		catch (RemoteException e) 
		{
			e.printStackTrace();
		}
	}
}

/*
 * Posts one ongoing status-bar notification for the current track: the artist is the ticker text,
 * the app name is the title and the song name is the content text. Tapping it opens NotiActivity
 * with the bundle's extras. Every call uses R.string.app_name as the notification id, so it
 * replaces the previous entry instead of adding another.
 */
package com.jaltenix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltenix.player.NotiActivity;
import com.jaltenix.player.R;

/**
 * 通知助手类
 *
 */
public final class NotificationHelper {
	static NotificationManager notificationManager;

	public static void showNotification(Context context,Bundle bundle){
		String songName="";				
		String artist="";
		if(bundle!=null){
			songName=bundle.getString("title");
			// A bundle without these keys leaves null here, and the later "" + null concatenation
			// then shows the text "null".
			artist=bundle.getString("description");
		}
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent =new Intent(context,NotiActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		
		// With request code 0, a later call gets back the existing PendingIntent
		// and its extras are replaced with the current ones.
		PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification(
				R.drawable.icon,""+artist, System.currentTimeMillis());
		
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(context, context.getResources().getString(R.string.app_name), ""
				+ songName,
				activity);
		notificationManager.notify(R.string.app_name, notification);
	}
}

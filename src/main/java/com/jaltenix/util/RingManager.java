/*
 * Marks an audio file in the MediaStore as a ringtone, notification or alarm sound and makes it
 * the system default for that use. setRingtone finds the row by its file path, updates its flag
 * columns, builds the row's content URI from its id and hands that URI to RingtoneManager. If no
 * row matches, it only inserts a row holding the path and sets no default. The type argument
 * selects the use: 0 for ringtone, 1 for notification, 2 for alarm, and 3 for all three.
 */
package com.jaltenix.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

public class RingManager
{
    public void setRingtone(Context ct, int type, String sourceName, String lock)
    {
    	    ContentValues values = new ContentValues();
            // The audio table is chosen from the path, so the same URI serves the query, the
            // update, the insert and the appended id.
            Uri uri=MediaStore.Audio.Media.getContentUriForPath(sourceName);
            // The row is matched on the DATA column against the full path, passed as a selection
            // argument so the path needs no quoting.
            Cursor c = ct.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{sourceName}, null);
            LogUtil.debug("run", "the value movetofirst !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! "+c.getCount()+"!!!!!!!!!!!"+c);
            if (c.moveToFirst() && c.getCount() > 0)
            {
                // Column 0 is taken as the row id that later forms the default sound URI.
                String id = c.getString(0);
                new RingManagerHolder(this);
                // A type outside 0 to 3 matches no case here, so no flags are put, and the second
                // switch sets no default and shows no toast.
                switch (type)
                {
                case 0:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 1:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                
                case 2:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                // Only type 3 also sets IS_MUSIC to true; the other types clear it.
                case 3:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                    break;
               
                }

                // The update uses the same path selection as the query, so it changes the row that
                // was just found.
                ct.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{sourceName});
                // The string id is parsed as a long and appended; for example, id "42" gives the
                // table URI followed by /42.
                Uri ringUri = ContentUris.withAppendedId(uri, Long.valueOf(id));
                switch (type)
                {
                case 0:
                    RingtoneManager.setActualDefaultRingtoneUri(ct, RingtoneManager.TYPE_RINGTONE, ringUri);
                    Toast.makeText(ct, "设置来电铃声成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    RingtoneManager.setActualDefaultRingtoneUri(ct,
                            RingtoneManager.TYPE_NOTIFICATION, ringUri);
                    Toast.makeText(ct, "设置通知铃声成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    RingtoneManager.setActualDefaultRingtoneUri(ct,
                            RingtoneManager.TYPE_ALARM, ringUri);
                    Toast.makeText(ct, "设置闹钟铃声成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // TYPE_ALL names one setting only, so each of the three is set.
                    RingtoneManager.setActualDefaultRingtoneUri(ct, RingtoneManager.TYPE_RINGTONE, ringUri);
                    RingtoneManager.setActualDefaultRingtoneUri(ct, RingtoneManager.TYPE_NOTIFICATION, ringUri);
                    RingtoneManager.setActualDefaultRingtoneUri(ct, RingtoneManager.TYPE_ALARM, ringUri);
                    Toast.makeText(ct, "设置所有铃声成功", Toast.LENGTH_SHORT).show();
                    break;
                }

            } else
            {
                // When no row matches, only the path is written, with no flags, no default and no
                // toast.
                values.put(MediaStore.MediaColumns.DATA, sourceName);
                
                ct.getContentResolver().insert(uri, values);
            }
            // The cursor is closed on both branches.
            c.close();
    }
    

}

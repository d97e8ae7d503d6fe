/*
 * Handles a long press on a row of the current playlist by offering to remove that song. The
 * playing song cannot be removed; it is matched by comparing its data path with the play service's
 * song path, and only a toast is shown. Any other row opens a confirm dialog whose OK button
 * passes the row position to RemoveConfirmListener.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

final class LongClickRemoveListener implements AdapterView.OnItemLongClickListener {

	LongClickRemoveListener(CurrentPlaylistView playlistView2) {
        this.playlistView=playlistView2;
    }
	
    final CurrentPlaylistView playlistView;

    @Override
    public final boolean onItemLongClick(final AdapterView arg0, View arg1, final int arg2, long arg3)
    {
        final AudioInfo removed = (AudioInfo) playlistView.currentItems.get(arg2);
        // If the path check throws RemoteException, the error is printed and the confirm dialog is
        // still shown.
        try
        {
            if (removed.getData()
                       .equals(MainView.getPlayService().getSongPath()))
            {
                Toast.makeText(playlistView.context, "不能移除正在播放的歌曲哦！", Toast.LENGTH_SHORT)
                     .show();
                return true;
            }
        }
        catch (final RemoteException e1)
        {
            e1.printStackTrace();
        }
        new AlertDialog.Builder(playlistView.context).setTitle("提示：")
                                          .setMessage("是否从正在播放列表中移除：\n"
                                                      + ((AudioInfo) playlistView.currentItems.get(arg2)).getTitle() + "?")
                                          .setPositiveButton(R.string.ok,
                                                             new RemoveConfirmListener(this,arg2))
                                          .setNegativeButton(R.string.cancle, null)
                                          .create()
                                          .show();
       
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}

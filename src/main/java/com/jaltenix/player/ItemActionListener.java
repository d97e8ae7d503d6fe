/*
 * Reacts to row taps reported through the song adapter's status listener. An unselected song is
 * recorded through ActionRecorder (only when its id is nonzero) and sent as playlist action 303
 * with 12; a selected one is sent as action 301 with 10. Either way parentHandler then gets
 * message 6. onItemChanged does nothing.
 */
package com.jaltenix.player;

import android.os.RemoteException;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.ActionRecorder;

final class ItemActionListener
    implements com.jaltenix.player.adapter.OnDataStatusChangeListener
{

    final OnlineSongListPage host;

    ItemActionListener( OnlineSongListPage view)
    {
        super();
        host = view;
    }

    @Override
    public void onItemChanged(int i)
    {
    }

    @Override
    public void onItemClicked(int i)
    {

        AudioInfo audioinfo = (AudioInfo)host.songList.get(i);
        if(!audioinfo.getSelected()){
            if(audioinfo.getId() != 0) {
                ActionRecorder.recordEvent(host.context, audioinfo.getId(), 1);
            }
    		try {
    			OnlineSongListPage.sendPlaylistAction(host, 303,
    					audioinfo, 12);
    		} catch (RemoteException e) {
    			e.printStackTrace();
    		}        	
        }else{
    		try {
    			OnlineSongListPage.sendPlaylistAction(host, 301,
    					audioinfo, 10);
    		} catch (RemoteException e) {
    			e.printStackTrace();
    		} 	
        }
        // Sent even when sendPlaylistAction throws, because the exception is only printed.
        host.parentHandler.sendEmptyMessage(6);
    }


}

/*
 * Handles a drag-and-drop reorder in the current playlist. The dragged item is taken out of the
 * adapter and reinserted at its new place, and then the play service is asked to move the same
 * entry.
 */
package com.jaltenix.player;

import android.os.RemoteException;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.ui.ListViewInterceptor;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

final class AudioDropListener implements ListViewInterceptor.DropListener {

	AudioDropListener(final CurrentPlaylistView pv)
	{
		playlistView = pv;
	}
	
	final CurrentPlaylistView playlistView;

	@Override
	public final void drop(int arg0, int arg1)
	{
		// arg0 is the source position and arg1 the target. The item is read before removal, while
		// it still sits at arg0.
		final AudioInfo item = (AudioInfo) playlistView.listAdapter.getItem(arg0);
		playlistView.listAdapter.removeAudio(item);
		playlistView.listAdapter.insertAudio(item, arg1);
		final ArrayList list = playlistView.listAdapter.getAudioList();
		LogUtil.error("lyl", new StringBuilder(String.valueOf(list.size())).toString());
		try
		{
			// A RemoteException is only printed, so the adapter keeps the new order even if the
			// service's list did not move.
			MainView.getPlayService().moveAudio(arg0, arg1);
		}
		catch (final RemoteException e)
		{
			e.printStackTrace();
		}
	}
}

/*
 * Receives item events from the audio list adapter. A click opens FileCut for that song, pausing
 * playback first. A change stores the row to highlight and refreshes the selection after a delay.
 */
package com.jaltenix.player;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import com.jaltenix.player.adapter.OnDataStatusChangeListener;
import com.jaltenix.player.entity.AudioInfo;

final class PlaylistItemActionListener implements OnDataStatusChangeListener
{

	PlaylistItemActionListener(PlaylistAdapterHandler audioListHandler)
	{
		this.handler=audioListHandler;
	}

	final PlaylistAdapterHandler handler;

	@Override
	public final void onItemClicked(int position)
	{
		// Here position indexes audioList directly, with no header offset.
		AudioInfo audio = (AudioInfo) handler.owner.audioList.get(position);
		if (audio != null)
		{
			final String file_path = audio.getData();

			Intent intent = new Intent(handler.owner.context, FileCut.class);
			intent.putExtra("filename", file_path);
			intent.putExtra("title", audio.getTitle());
			// If a song is playing, it is paused before FileCut starts. A remote failure is only
			// logged, and FileCut still opens with request code 1.
			try
			{
				if (MainView.getPlayService().isMediaPlaying())
				{
					MainView.getPlayService().pause();
				}
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
			((Activity) handler.owner.context).startActivityForResult(intent, 1);

		}
	}

	@Override
	public final void onItemChanged(int position)
	{
		// One is added because the list's header takes row 0. Example: adapter position 3 becomes
		// list row 4.
		handler.owner.playingRow = position + 1;
		// SelectionRefreshRunnable runs 500 ms later through the list view.
		handler.owner.normalListView.postDelayed(new SelectionRefreshRunnable(this), 500);
	}
}

/*
 * Runs when removal is confirmed in the long-press dialog. It removes the row at the saved
 * position from currentItems, sends the play service an edit intent describing the removed audio,
 * and then refreshes the adapter.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltenix.player.entity.AudioInfo;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
        final LongClickRemoveListener parent;
		private final int position;
		
		RemoveConfirmListener(LongClickRemoveListener longClickRemoveListener,int arg2)
		{
			this.parent=longClickRemoveListener;
			this.position=arg2;
		}
        @Override
        public final void onClick(final DialogInterface dialog, final int which)
        {
            try
            {
                // The item is read before removal so it can still be sent to the service.
                final AudioInfo currentRemoved = (AudioInfo) this.parent.playlistView.currentItems.get(position);
                this.parent.playlistView.currentItems.remove(position);
                // tell the play service to drop the item from the current playlist
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                bundle.putInt("type", 303);
                // The bundle pairs the removed item with the service's current category and
                // playlist ids, so the edit targets the list being played.
                final int playlistId = MainView.getPlayService().getPlaylistId();
                bundle.putInt("cateid", MainView.getPlayService().getCateId());
                bundle.putInt("playlistid", playlistId);
                bundle.putInt("actionid", 12);
                bundle.putParcelable("audioinfo", currentRemoved);
                intent.putExtras(bundle);
                MainView.getPlayService().editAudioList(intent);
            }
            catch (final RemoteException e)
            {
                e.printStackTrace();
            }
            // currentItems was already changed above, so the row leaves the view even if a service
            // call threw.
            this.parent.playlistView.listAdapter.notifyDataSetChanged();
        }

    }

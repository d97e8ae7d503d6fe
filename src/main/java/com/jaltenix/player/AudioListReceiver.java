/*
 * Receives broadcasts about the current audio list and asks the playlist view to refresh. Message
 * id 200 carries a new list under "audios", which becomes the content of currentItems. Id 201 only
 * triggers the refresh, and any other id is ignored.
 */
package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

final class AudioListReceiver extends BroadcastReceiver {
        final CurrentPlaylistView playlistView;
        AudioListReceiver(CurrentPlaylistView playlistView) {
			this.playlistView=playlistView;
		}

		@Override
		public final void onReceive(Context context, Intent intent)
        {
            final int msgID = intent.getIntExtra("msgid", 0);
            if (msgID == 200)
            {
                // The list is cloned so later changes to currentItems leave the intent's list
                // alone.
                final ArrayList audios = (ArrayList) intent.getParcelableArrayListExtra("audios")
                                                                .clone();
                if (playlistView.currentItems == null)
                    playlistView.currentItems = audios;
                else
                {
                    // Clearing and refilling keeps the same list object, which the adapter may
                    // already hold through setAudioList.
                    playlistView.currentItems.clear();
                    playlistView.currentItems.addAll(audios);
                }
            }
            else if (msgID != 201)
            return;
            // Both 200 and 201 reach this line, posting message 1 to refreshHandler.
            playlistView.refreshHandler.sendEmptyMessage(1);
        }
    }

/*
 * Supplies an OnDataStatusChangeListener whose item-clicked and item-changed callbacks both do
 * nothing, so any adapter events it receives leave the playlist view untouched.
 */
package com.jaltenix.player;

import com.jaltenix.player.adapter.OnDataStatusChangeListener;

final class AdapterActionNoOpListener implements OnDataStatusChangeListener {
        final CurrentPlaylistView playlistView;
        AdapterActionNoOpListener(CurrentPlaylistView pv) {
            playlistView = pv;
        }
        @Override
		public final void onItemClicked(int position)
        {
        }

        @Override
        public final void onItemChanged(int position)
        {
        }

    }

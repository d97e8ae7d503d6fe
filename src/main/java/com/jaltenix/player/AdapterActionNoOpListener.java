package com.jaltenix.player;

import com.jaltenix.player.adapter.OnItemActionListener;

/**
 * Both adapter callbacks are intentionally empty, so adapter item events cause no action here.
 */
final class AdapterActionNoOpListener implements OnItemActionListener {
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

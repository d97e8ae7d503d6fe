/*
 * Routes taps on the AllPlaylistsPage menu list. Positions 0 to 6 each go to a dedicated handler,
 * and any other position opens an audio list. Every handler receives the tapped position. The
 * default label comes first, but the switch still matches the numbered cases.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AllPlaylistsPage owner;

	MenuItemClickListener(AllPlaylistsPage allplaylistspage) {
		owner = allplaylistspage;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int index, long l) {
		switch (index) {
		default:
			owner.openAudioList(index);
			break;

		case 0:
			owner.onAudioClick(index);
			break;

		case 1:
			owner.onPlaylistOpen(index);
			break;

		case 2:
			owner.onPlaylistPlay(index);
			break;

		case 3:
			owner.openDownloads(index);
			break;

		case 4:
			owner.onAlbumClick(index);
			break;

		case 5:
			owner.onArtistClick(index);
			break;
			
		case 6:
			owner.onCategoryClick(index);
			break;	
		}
	}

}

/*
 * Toggles whether a search result is marked for the playlist when its add button is clicked. The
 * old flag is read first to pick the message: a selected entry shows the remove-from-playlist text
 * and an unselected one shows the add text. The flag is then inverted, the data status listener,
 * if any, is told the position, and the adapter redraws so the add icon changes.
 */
package com.jaltenix.player.adapter;

import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;

final class OnlineSearchClickListener implements View.OnClickListener {
	
	final OnlineSearchListAdapter adapter;
	private final int position;
	
	OnlineSearchClickListener(final OnlineSearchListAdapter adapter, final int id) {
		this.adapter = adapter;
		this.position = id;
	}
	
	@Override
	public final void onClick(final View v) {
		boolean selected = !((AudioInfo) adapter.items.get(position)).getSelected();
		
		if(((AudioInfo) adapter.items.get(position)).getSelected()) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.remove_playlist), adapter.context.getResources().getString(R.string.remove_playlist).length()).show();
		} else {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.addto_playlist), adapter.context.getResources().getString(R.string.addto_playlist).length()).show();
		}
		((AudioInfo) adapter.items.get(position)).setSelected(selected);
    		if(adapter.dataStatusListener != null) {
    			adapter.dataStatusListener.onItemClicked(position);
    		}
        adapter.notifyDataSetChanged();
	}
	
}

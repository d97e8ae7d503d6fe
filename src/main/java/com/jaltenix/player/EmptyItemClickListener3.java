/*
 * Item-click listener for a list on AudioListPage that does nothing on click; its stored page
 * reference is never read.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener3 implements AdapterView.OnItemClickListener {
     final AudioListPage activity;

    EmptyItemClickListener3(AudioListPage musicListFragment) {
        this.activity = musicListFragment;
    }

    @Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}

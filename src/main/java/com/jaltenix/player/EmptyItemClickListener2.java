/*
 * Item click listener that ignores every click; it holds the panel but reads and changes nothing.
 */
package com.jaltenix.player;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener2 implements AdapterView.OnItemClickListener {
    final AudioListPanel outer;

    EmptyItemClickListener2(AudioListPanel panel) {
        outer = panel;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}

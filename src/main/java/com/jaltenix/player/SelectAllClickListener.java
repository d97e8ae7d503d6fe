/*
 * Toggles select-all in the edit list: flips allSelected, copies the new value onto every song and
 * redraws the edit adapter.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.player.entity.AudioInfo;

final class SelectAllClickListener implements View.OnClickListener {
    final AudioListPanel outer;

    SelectAllClickListener(AudioListPanel panel) {
        this.outer = panel;
    }

    @Override
    public void onClick(View v) {
        int count = this.outer.audioInfos.size();
        // The flag flips from its own state, not from the items. Songs selected one by one
        // therefore do not change what the next press does, and an empty list still flips it.
        if (this.outer.allSelected) {
            this.outer.allSelected = false;
        } else {
            this.outer.allSelected = true;
        }
        for (int i = 0; i < this.outer.audioInfos.size(); i++) {
            ((AudioInfo) this.outer.audioInfos.get(i)).setSelected(this.outer.allSelected);
        }
        this.outer.editAdapter.notifyDataSetChanged();
    }
}

/*
 * Dialog button listener for AudioListPage whose click only writes a log entry; the page it stores
 * is kept but never read.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.util.LogUtil;

final class BackClickListener2 implements DialogInterface.OnClickListener {
     final AudioListPage activity;

    BackClickListener2(AudioListPage musicListFragment) {
        this.activity = musicListFragment;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        LogUtil.error("lyl", "back");
    }
}

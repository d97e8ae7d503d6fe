/*
 * Callbacks that adapters use to report a clicked or changed row by its position.
 */
package com.jaltenix.player.adapter;

public interface OnDataStatusChangeListener {
	void onItemClicked(final int position);
	void onItemChanged(final int position);
}

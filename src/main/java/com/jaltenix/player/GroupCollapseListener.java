/*
 * Undoes the group-0 expansion: subtracts the current download count from visibleCount and resets
 * the expanded state.
 */
package com.jaltenix.player;

final class GroupCollapseListener implements
		android.widget.ExpandableListView.OnGroupCollapseListener {
	final AudioListPanel panel;

	GroupCollapseListener(AudioListPanel audiolistpanel) {
		panel = audiolistpanel;
	}

	@Override
	public final void onGroupCollapse(int i) {
		if (i == 0) {
			panel.visibleCount -= panel.downloadInfos.size();
			panel.groupExpanded = false;
			panel.expandedOffset = 0;
		}
	}
}

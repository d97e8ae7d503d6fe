/*
 * Refreshes both lists first so the download count added to visibleCount and stored as
 * expandedOffset is current. Only group 0 changes those counters.
 */
package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class GroupExpandListener implements
		android.widget.ExpandableListView.OnGroupExpandListener {
	final AudioListPanel panel;

	GroupExpandListener(AudioListPanel audiolistpanel) {
		panel = audiolistpanel;
	}

	@Override
	public final void onGroupExpand(int i) {
		LogUtil.debug("run", (new StringBuilder("onGroupExpand")).append(i)
				.toString());
		panel.refresh();
		if (i == 0) {
			panel.visibleCount += panel.downloadInfos.size();
			panel.groupExpanded = true;
			panel.expandedOffset = panel.downloadInfos.size();
		}
	}
}

/*
 * Two-group expandable list for downloads: group 0 holds in-progress DownloadInfo items from
 * downloadingList, and group 1 holds finished AudioInfo items from downloadedList. Group headers
 * come from groupTitles. Each in-progress row hands its ProgressBar to its DownloadInfo, shows a
 * pause or start icon based on getRunning, and attaches a DownloadItemClickListener for its child
 * position. Rows and headers are inflated fresh on each call instead of being recycled. The
 * service and selectedGroup fields, and the statusListener set by setOnDataStatusChange, are not
 * read in this class.
 */
package com.jaltenix.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.service.IPlayerService;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.TimeFormat;

import java.util.ArrayList;

public class DownloadViewAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList downloadingList;
	ArrayList downloadedList;
	/**
	 * This order fixes the meaning of group positions 0 and 1 throughout the adapter.
	 */
	String[] groupTitles = { "正在下载", "已完成下载" };
	LayoutInflater inflater;
	IPlayerService service = null;
	int selectedGroup = 0;
	OnDataStatusChangeListener statusListener;

	public DownloadViewAdapter(Context context, ArrayList downloding,
			ArrayList downloaded) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.downloadingList = downloding;
		this.downloadedList = downloaded;
		LogUtil.error("lyl", "DownloadViewAdapter downloading size is "
				+ downloadingList.size());
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Group 0 returns the DownloadInfo object while group 1 returns only the title string, so
		// the returned type depends on the group.
		Object object = "";
		switch (groupPosition) {
		case 0:
			object = downloadingList.get(childPosition);
			break;
		case 1:
			object = ((AudioInfo) downloadedList.get(childPosition)).getTitle();
			break;
		}
		return object;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Stays null for a group other than 0 or 1.
		View ret = null;
		switch (groupPosition) {
		case 0: {
			// A new row is inflated every time, ignoring convertView, so each row gets its own
			// ProgressBar bound to its item.
			ret = inflater.inflate(R.layout.downloading_listitem, null);
			TextView name = (TextView) ret
					.findViewById(R.id.txt_downloading_title);
			TextView singer = (TextView) ret
					.findViewById(R.id.txt_downloading_singer);
			ImageView status = (ImageView) ret
					.findViewById(R.id.but_downloading);
			ProgressBar bar = (ProgressBar) ret
					.findViewById(R.id.prog_downloading);
			bar.setVisibility(View.VISIBLE);
			DownloadInfo data = (DownloadInfo) downloadingList
					.get(childPosition);
			// The bar is stored on the item so code holding the DownloadInfo can update it, and
			// each rebind replaces the stored bar with the new one.
			data.setBar(bar);
			// Running downloads get the dl_pause icon and stopped ones get dl_start.
			if (data.getRunning()) {
				LogUtil.error("run", "isrun show");

				status.setImageDrawable(context.getResources().getDrawable(
						R.drawable.dl_pause));
			} else {
				LogUtil.error("run", "isrun hiden");
				status.setImageDrawable(context.getResources().getDrawable(
						R.drawable.dl_start));
			}
			// The listener receives this adapter, the child position and the status icon view.
			status.setOnClickListener(new DownloadItemClickListener(this,
					childPosition, status));
			LogUtil.error("lyl", "downloading_list size is "
					+ downloadingList.size());
			name.setText(data.getTitle());
			singer.setText(data.getArtist());
		}
			break;
		case 1: {
			ret = inflater.inflate(R.layout.allsongs_listitem, null);
			TextView title = (TextView) ret.findViewById(R.id.txt_audio_title);
			title.setText(((AudioInfo) downloadedList.get(childPosition))
					.getTitle());
			title = (TextView) ret.findViewById(R.id.txt_audio_artist);
			title.setText(((AudioInfo) downloadedList.get(childPosition))
					.getArtist());
			title = (TextView) ret.findViewById(R.id.txt_audio_duration);
			// Unlike the other song lists, a zero duration gets no fallback here and is formatted
			// as stored.
			title.setText(TimeFormat
					.formatTime(((AudioInfo) downloadedList.get(childPosition))
							.getDuration()));
			// Finished rows reuse the song layout but hide its side button.
			ImageView select = (ImageView) ret.findViewById(R.id.diy_btn);
			select.setVisibility(View.GONE);
		}
			break;
		}
		return ret;
	}

	public int getChildrenCount(int groupPosition) {
		int ret = 0;
		LogUtil.error("lyl", "getChildrenCount run");
		switch (groupPosition) {
		case 0:
			ret = downloadingList.size();
			LogUtil.error("lyl", "child count is " + ret);
			break;
		case 1:
			ret = downloadedList.size();
			break;
		}
		return ret;
	}

	public Object getGroup(int groupPosition) {
		return groupTitles[groupPosition];
	}

	public int getGroupCount() {
		return groupTitles.length;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// -1 is MATCH_PARENT for the width, and the height comes from the mExpandListGroupHeight
		// dimension.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1,
				(int) context.getResources().getDimension(
						R.dimen.mExpandListGroupHeight));
		View layout = inflater.inflate(
				R.layout.download_head, null);
		TextView group = (TextView) layout
				.findViewById(R.id.txt_download_head);
		group.setLayoutParams(params);
		group.setText(getGroup(groupPosition).toString());
		// Returns the header text view carrying the layout params set above.
		return (View) group;
	}

	/**
	 * False because the ids are plain positions, which shift as items move between groups.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	public void setOnDataStatusChange(OnDataStatusChangeListener listener)
	{
		this.statusListener = listener;
	}
}

/*
 * Toggles the running flag of one download entry when its start or pause image is clicked. It
 * swaps the image to match, reports the position to the adapter's status listener if one is set,
 * then redraws the adapter. The entry is whatever sits at the captured index in the adapter's list
 * at click time.
 */
package com.jaltenix.player.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaltenix.player.R;
import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.util.LogUtil;

final class DownloadItemClickListener implements View.OnClickListener {
	
	final DownloadViewAdapter adapter;
	private final ImageView imageView;
	private final int position;
	
	DownloadItemClickListener(final DownloadViewAdapter adapter, final int id, final ImageView iView) {
		this.adapter = adapter;
		this.position = id;
		this.imageView = iView;
	}

	@Override
	public final void onClick(final View v) {
		
		// isrun is the new state. A running entry becomes false and shows the start icon, while a
		// stopped one becomes true and shows the pause icon.
		boolean isrun = !((DownloadInfo) adapter.downloadingList.get(position))
				.getRunning();
		if (isrun) {
			imageView.setImageDrawable(adapter.context.getResources()
					.getDrawable(R.drawable.dl_pause));
		} else {
			imageView.setImageDrawable(adapter.context.getResources()
					.getDrawable(R.drawable.dl_start));
		}
		LogUtil.error("run","before isrun="+((DownloadInfo) adapter.downloadingList.get(position)).getRunning());
		((DownloadInfo) adapter.downloadingList.get(position)).setIsrun(isrun);
		LogUtil.error("run","after isrun="+((DownloadInfo) adapter.downloadingList.get(position)).getRunning());

		if (adapter.statusListener != null) {
			adapter.statusListener.onItemClicked(this.position);
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Runs on the UI thread after NetworkCheckThread posts its status, and shows up to eight
 * recommended entries from host.list in host.viewFlipper. Message 1 fills the flipper and any
 * other value hides it. The first success builds resultAdapter, requests updates for the shown
 * keywords, wires the click listener and starts flipping. Later successes reuse the adapter and
 * only re-add the pages.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltenix.player.adapter.RecommendAdapter;
import com.jaltenix.player.entity.SearchEntry;
import com.jaltenix.util.UpdateManager;

final class FlipperHandler extends Handler {
	final OnlineMusicView host;

	FlipperHandler(OnlineMusicView paramMainView) {
		this.host = paramMainView;

	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Old pages are removed first, so a repeated message does not stack duplicate pages.
		if (host.viewFlipper != null) {
			host.viewFlipper.removeAllViews();
		}
		if (paramMessage.what == 1) {
			host.viewFlipper.setVisibility(View.VISIBLE);
			// The adapter is built only on the first successful message; later ones notify the
			// adapter and rebuild the flipper pages.
			if (host.resultAdapter == null) {
				host.resultAdapter = new RecommendAdapter(host.context, host.list);
				int i = 0;
				// Stops at eight entries or at the list length, whichever is smaller: with 5
				// entries, 5 pages are added.
				while ((i < 8) && (i < host.list.size())) {
					UpdateManager.getInstance(host.context).requestUpdate(((SearchEntry) host.list.get(i)).getKeyword());
					host.viewFlipper.addView(host.resultAdapter.getView(i, null, null));
					i++;
				}
				host.viewFlipper.setOnClickListener(host.viewClickListener);
				host.viewFlipper.startFlipping();
			} else {
				host.resultAdapter.notifyDataSetChanged();
				for (int j = 0; (j < 8) && (j < host.list.size()); j++) {
					host.viewFlipper.addView(host.resultAdapter.getView(j, null, null));
				}

			}
		} else {
			host.viewFlipper.setVisibility(View.GONE);

		}
	}
}

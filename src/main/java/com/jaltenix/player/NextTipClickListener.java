/*
 * Advances the tip dialog to the next tip and shows its title and description. Once the last tip
 * is on screen, the next click hides the Next button instead.
 */
package com.jaltenix.player;

import android.view.View;

import com.jaltenix.player.entity.PushInfoEntity;

final class NextTipClickListener implements View.OnClickListener {
	NextTipClickListener(final PushTipDialog parent) {
		this.dialog = parent;
	}

	final PushTipDialog dialog;

	@Override
	public final void onClick(View v) {
		// With 3 tips, clicks move currentIndex from 0 to 1 and then to 2. The third click finds 2
		// equal to size-1 and hides the button.
		if (this.dialog.currentIndex < this.dialog.tips.size() - 1) {
			this.dialog.currentIndex += 1;
			this.dialog.contentText
					.setText(((PushInfoEntity) this.dialog.tips
							.get(this.dialog.currentIndex)).getTitle()
							+ "\n"
							+ ((PushInfoEntity) this.dialog.tips
									.get(this.dialog.currentIndex)).getDescription());
		} else {
			this.dialog.nextButton.setVisibility(View.GONE);
		}
	}
}

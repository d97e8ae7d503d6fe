/*
 * When the tip dialog is dismissed, writes every tip back to the push store as a new entity. Each
 * entity copies the tip's id, title, description and url, with expired set to 1, and the result of
 * each update is logged.
 */
package com.jaltenix.player;

import android.content.DialogInterface;

import com.jaltenix.player.entity.PushInfoEntity;
import com.jaltenix.util.LogUtil;

final class TipDismissSaver implements DialogInterface.OnDismissListener {
	final PushTipDialog dialog;

	TipDismissSaver(PushTipDialog pushTipDialog) {
		this.dialog = pushTipDialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		for (int i = 0; i < this.dialog.tips.size(); i++) {
			final PushInfoEntity _en = new PushInfoEntity();
			_en.setPushId(((PushInfoEntity) this.dialog.tips.get(i)).getPushId());
			_en.setTitle(((PushInfoEntity) this.dialog.tips.get(i)).getTitle());
			_en.setDescription(((PushInfoEntity) this.dialog.tips.get(i)).getDescription());
			// Only the expired flag differs from the tip that was shown.
			_en.setExpired(1);
			_en.setUrl(((PushInfoEntity) this.dialog.tips.get(i)).getUrl());

			LogUtil.debug("tag", "updata---" + this.dialog.pushStore.updatePushInfo(_en));
		}
	}
}

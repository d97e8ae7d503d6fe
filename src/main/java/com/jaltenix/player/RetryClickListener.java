/*
 * On click, sends message 4 carrying the stored intent to the stored handler, so the handler's
 * owner gets back the original request to retry.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltenix.util.LogUtil;

final class RetryClickListener implements View.OnClickListener {

	private final Handler handler;
	private final Intent intent;

	RetryClickListener(Handler handler, Intent intent) {
		this.handler = handler;
		this.intent = intent;
	}

	@Override
	public final void onClick(View view) {
		LogUtil.debug("run", this.getClass().getName() + "--点击了重试按钮");

		Message msg = handler.obtainMessage();
		msg.what = 4;
		msg.obj = intent;
		handler.sendMessage(msg);
	}
}

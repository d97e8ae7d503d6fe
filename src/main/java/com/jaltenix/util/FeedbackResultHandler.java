/*
 * Receives the feedback result that FeedbackSubmitThread posts as message 1, closes the shared
 * progress dialog, and shows a toast. A null or empty result counts as failure; anything else
 * counts as success.
 */
package com.jaltenix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class FeedbackResultHandler extends Handler {
	final DialogHelper dialogOwner;
	Context context;

	public FeedbackResultHandler(DialogHelper dialogOwner, Context context) {
		this.dialogOwner = dialogOwner;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			DialogHelper.progressDialog.dismiss();
			String result = (String) msg.obj;
			if (result == null || result.equals(""))
				Toast.makeText(context, "用户反馈信息提交失败，请重新提交！", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(context, "用户反馈信息提交成功，谢谢你的参与！", Toast.LENGTH_SHORT).show();
		}
		// Messages other than 1 only reach Handler's default handling.
		super.handleMessage(msg);
	}
}

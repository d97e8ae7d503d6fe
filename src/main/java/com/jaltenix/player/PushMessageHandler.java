/*
 * On what 1, takes the title, description and url from the receiver's fetched items. If all three
 * are present, it shows a notification with them and inserts them as a push info row.
 */
package com.jaltenix.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.entity.PushInfoEntity;
import com.jaltenix.player.entity.UrlEntity;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.NotificationHelper;

final class PushMessageHandler extends Handler {
	final JaltenixBroadcastReceiver receiver;

	PushMessageHandler(JaltenixBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	public void handleMessage(Message message) {

		LogUtil.debug("tag", "handler----------------->");

		if (message.what == 1) {
			String description = null;
			String title = null;
			String url = null;
			// The loop leaves only the last item's fields. With an empty list all three stay null,
			// and nothing is shown or stored.
			for (UrlEntity urlEntity : receiver.items) {
				description = urlEntity.getDescription();
				title = urlEntity.getTitle();
				url = urlEntity.getUrl();
			}

			// All three must be non-null and non-empty. Then the notification is shown first, and
			// the same values are stored with expired 0 and the insert result logged.
			if (description != null && title != null && url != null
					&& description.length() > 0 && title.length() > 0
					&& url.length() > 0) {
				LogUtil.debug("tag", "description----------------->");
				Bundle data = new Bundle();
				data.putString("title", title);
				data.putString("description", description);
				data.putString("url", url);
				NotificationHelper.showNotification(receiver.context, data);
				// 插入数据库
				PushInfoEntity pushInfoEntity = new PushInfoEntity();
				pushInfoEntity.setTitle(title);
				pushInfoEntity.setDescription(description);
				pushInfoEntity.setExpired(0);// 未失效
				pushInfoEntity.setUrl(url);
				LogUtil.debug("tag",
						"insert row--" + receiver.playlistDao.insertPushInfo(pushInfoEntity));
			}
		}
	}

}

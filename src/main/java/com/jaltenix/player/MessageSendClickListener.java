/*
 * Back action for the title and the back image in normal mode. It sends what=2 to the parent
 * handler, with an Intent carrying the extra "lyl" as the message object.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Message;
import android.view.View;

final class MessageSendClickListener implements android.view.View.OnClickListener {
    final AudioListPanel panel;

    MessageSendClickListener(AudioListPanel audiolistpanel) {
        panel = audiolistpanel;
    }

    @Override
    public final void onClick(View view) {
        Message message = panel.parentHandler.obtainMessage();
        message.what = 2;
        Intent intent = new Intent();
        intent.putExtra("lyl", "lyl");
        message.obj = intent;
        panel.parentHandler.sendMessage(message);
    }
}

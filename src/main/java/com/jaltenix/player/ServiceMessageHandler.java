package com.jaltenix.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Passes what, and obj as a Bundle, to MainView.dispatchPlayState; obj must be a Bundle or null.
 */
final class ServiceMessageHandler extends Handler {
    final MainView view;

    ServiceMessageHandler(MainView mainView) {
        this.view = mainView;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        MainView.dispatchPlayState(this.view, paramMessage.what, (Bundle) paramMessage.obj);
        super.handleMessage(paramMessage);
    }
}

/*
 * Receives handler messages and, for what code 2, takes the string under "hotsonger" from the
 * Bundle in msg.obj and stores it under the same key in the service's private "yoyoplayer"
 * preferences; every other code is ignored.
 */
package com.jaltenix.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class HotSongerHandler extends Handler
{

    HotSongerHandler(tyPlayerService service)
    {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            return;

        case 2: // '\002'
            // For code 2, msg.obj must be a Bundle or the cast throws ClassCastException; commit
            // writes on the handler's thread and its result is not checked.
            Bundle bundle = (Bundle)msg.obj;
            String data = bundle.getString("hotsonger");
            android.content.SharedPreferences.Editor editor = service.getSharedPreferences("yoyoplayer", Context.MODE_PRIVATE).edit();
            editor.putString("hotsonger", data);
            editor.commit();
            break;
        }
    }

    final tyPlayerService service;
}

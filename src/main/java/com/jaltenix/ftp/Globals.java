/*
 * A static holder: setContext must run before getContext is used, for example by
 * FTPServerService.getWifiIp, because until then it returns null.
 */
package com.jaltenix.ftp;

import android.content.Context;

/**
 * Holds the application Context for the FTP service's static methods.
 */
public class Globals {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Globals.context = context;
    }
}

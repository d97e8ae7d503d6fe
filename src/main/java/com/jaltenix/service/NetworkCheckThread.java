/*
 * Runs a network check off the calling thread: run hands the params map given at construction to
 * NetworkChecker.requestHeadCode together with a fixed check URL.
 */
package com.jaltenix.service;

import com.jaltenix.util.NetworkChecker;

import java.util.HashMap;

final class NetworkCheckThread extends Thread
{

    NetworkCheckThread(tyPlayerService service, HashMap hashmap)
    {
        this.service = service;
        params = hashmap;
    }

    @Override
    public final void run()
    {
        NetworkChecker networkchecker = new NetworkChecker(service);
        NetworkChecker.requestHeadCode("http://music.example/checknetwork.aspx", params);
    }

    final tyPlayerService service;
    private final HashMap params;
}

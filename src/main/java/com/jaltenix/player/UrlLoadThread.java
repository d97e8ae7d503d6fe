/*
 * Sends an empty message with what 0 to the owner's handler, which VisibilityHandler handles by
 * showing the progress dialog, then calls loadUrl on the WebView.
 */
package com.jaltenix.player;

import android.webkit.WebView;

final class UrlLoadThread extends Thread {
    UrlLoadThread(MusicSearchDialog owner, WebView webview, String url) {
        this.owner = owner;
        this.webView = webview;
        this.url = url;
    }
    
    @Override
    public final void run() {
       owner.handler.sendEmptyMessage(0);
       webView.loadUrl(url);
    }

    final MusicSearchDialog owner;
    private final WebView webView;
    private final String url;
}

/*
 * Reacts to each page's HTML from the custom web view by branching on the current URL's host. On
 * one fixed host it pulls a single link out of the HTML and loads it only when that link's host is
 * the second fixed host; on that second host it passes the HTML to
 * MusicSearchDialog.parseSongLinks to fill owner.songLinks.
 */
package com.jaltenix.player;

import android.net.Uri;

import com.jaltenix.ui.CustomWebView;
import com.jaltenix.util.LogUtil;

final class HtmlPageListener implements CustomWebView.OnHtmlListener {
    HtmlPageListener(MusicSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void OnCurrentPageHtml(CustomWebView customWebView, String html) {
        String currentUrl = customWebView.getUrl();
        LogUtil.debug("webview", "OnCurrentPageHtml==>CustomWebView=" + customWebView.getUrl());
        // URLs without a host, such as about:blank, give null here and are ignored.
        if(Uri.parse(currentUrl).getHost()!=null){
            if (Uri.parse(currentUrl).getHost().equals("wap.baidu.com")) {
                String url = MusicSearchDialog.extractMp3Url(html);
                LogUtil.debug("webview", "OnCurrentPageHtml==>mp3url=" + url);
                if (url.length() > 0) {
                    if(Uri.parse(url).getHost()!=null){
                        if (Uri.parse(url).getHost().equals("mp3.baidu.com")) {
                            owner.loadUrl(customWebView, url);
                        }
                    }
                }
            } else if (Uri.parse(currentUrl).getHost().equals("mp3.baidu.com")) {
                MusicSearchDialog.parseSongLinks(owner, owner.songLinks, html);
            }
        }
    }

    final MusicSearchDialog owner;
}

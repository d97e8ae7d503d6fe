/*
 * Routes every link click in the music search WebView through MusicSearchDialog. Links followed on
 * mp3.baidu.com pages are remembered as the current song page. Links followed from that song page
 * are queued as downloads with the download service. shouldOverrideUrlLoading always returns true,
 * so the WebView never navigates on its own; pages load only through the dialog's loadUrl.
 */
package com.jaltenix.player;

import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jaltenix.ui.CustomeWebViewClient;
import com.jaltenix.util.LogUtil;

import unnamed.AppConstants;

/**
 * Sends every navigation through MusicSearchDialog, turning result links into downloads.
 */
final class DownloadWebViewClient extends CustomeWebViewClient {
    final MusicSearchDialog outer;

    DownloadWebViewClient(MusicSearchDialog helper) {
        this.outer = helper;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Message 1 tells MusicSearchDialog's handler that a page has finished.
        this.outer.handler.sendEmptyMessage(1);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debug("webview", "shouldOverrideUrlLoading==>webview url=" + view.getUrl());
        LogUtil.debug("webview", "shouldOverrideUrlLoading==>url=" + url);
        // The host of the page being left, not of the clicked link, decides the case. A page
        // without a host skips straight to loading.
        String baseUrl = view.getUrl();
        LogUtil.debug("webview", "uri host==>url=" + Uri.parse(baseUrl).getHost());
        if (Uri.parse(baseUrl).getHost() != null) {
            if (Uri.parse(baseUrl).getHost().equals("mp3.baidu.com")) {
                LogUtil.debug("webview", "shouldOverrideUrlLoading==>currentMp3InfoUrl=" + url);
                // Recording the clicked link lets the next click, made on that page, be matched
                // below.
                this.outer.currentMp3Url = url;
            } else if (baseUrl.equals(this.outer.currentMp3Url)) {
                if (url.startsWith("http")) {
                    // Found only if currentMp3Url equals a link key stored by parseSongLinks.
                    TrackInfo track = (TrackInfo) this.outer.songLinks.get(this.outer.currentMp3Url);
                    if (track == null) {
                        Toast.makeText(this.outer.context, "链接地址有误，请换一个下载地址!", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        try {
                            // The download is queued under song, underscore, singer, so songName
                            // "A" with singerName "B" becomes "A_B".
                            MainView.getDownloadService().addDownload(new StringBuilder(String.valueOf(track.songName)).append("_").append(track.singerName).toString(), url, AppConstants.downloadDir, 0);
                            Toast.makeText(this.outer.context, "准备开始下载\"" + track.songName + "\"\n请在\"下载文件夹\"中查看！", Toast.LENGTH_SHORT).show();
                            this.outer.dialog.dismiss();
                            return true;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(this.outer.context, "不支持此协议下载，请换一个下载地址!", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
        // Reached for ordinary links, and also when addDownload throws; in that case the link is
        // loaded as a page.
        this.outer.loadUrl(view, url);
        return true;
    }
}

/*
 * Looks up a lyric for one song on a worker thread, then broadcasts a TRACK_DOWNLOAD intent
 * carrying lyric data. run picks a server host from the network and carrier type, appends the
 * URL-encoded song name and artist as the s and si query parameters, and fetches the page. It
 * passes any non-empty response to LyricService.saveLyric and finally broadcasts whichever lyric
 * data applies.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calbedor.tools.android.NetworkUtils;
import com.jaltenix.lyric.LyricPageFetcher;
import com.jaltenix.lyric.LyricService;

import unnamed.AppConstants;

final class LyricDownloadThread extends Thread
{

    LyricDownloadThread(tyPlayerService typlayerservice, String s, String s1, String s2)
    {
        service = typlayerservice;
        songName = s;
        artist = s1;
        lyricData = s2;
    }

    @Override
    public final void run()
    {
        tyPlayerService context = service;
        String url;
        int netType = NetworkUtils.getNetworkType(context);
        // Network type 1 uses AppConstants.serverHost; on any other network, carrier type 1 also
        // uses serverHost and every other carrier uses ydServerHost.
        if(netType == 1)
            url = NetworkUtils.buildUrl(context, AppConstants.serverHost, "/searchlrc.aspx", null);
        else
        if(NetworkUtils.getCarrierType(context) == 1)
            url = NetworkUtils.buildUrl(context, AppConstants.serverHost, "/searchlrc.aspx", null);
        else
            url = NetworkUtils.buildUrl(context, AppConstants.ydServerHost, "/searchlrc.aspx", null);
        url = (new StringBuilder(String.valueOf(url))).append("?s=").append(Uri.encode(songName)).append("&si=").append(Uri.encode(artist)).toString();
        String response = new LyricPageFetcher().fetchPage(url);
        // Short-circuiting means saveLyric is never called for an empty response, and a null
        // result from it counts as not saved.
        boolean saved = !response.equals("") && LyricService.saveLyric(response, songName) != null;
        // Sent also when nothing was found, so the "下载歌词中..." dialogs close; the playing song
        // then keeps the lyric it had.
        Intent intent1 = new Intent("com.jaltenix.player.TRACK_DOWNLOAD");
        Bundle bundle1 = new Bundle();
        // The condition groups as (saved || nowPlaying == null): the constructor's lyricData is
        // sent after a save or when nothing is playing, and otherwise the playing song's own
        // getLrcData() is sent.
        bundle1.putString("lrcdata", saved || service.nowPlaying == null ? lyricData : service.nowPlaying.getLrcData());
        intent1.putExtras(bundle1);
        service.sendBroadcast(intent1);
    }

    final tyPlayerService service;
    private final String songName;
    private final String artist;
    private final String lyricData;
}

/*
 * Runs in the background to download a song list from url, sending deviceId as a "sign" header and
 * passing isWapMode to the stream opener. It parses the response with SongListParser into
 * host.cachedSongs, then posts message 1 with that list to songHandler.
 */
package com.jaltenix.player;

import android.os.Message;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.jaltenix.util.DrawableLoader;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.SongListParser;

public final class OnlineListLoader implements Runnable{
	String url;
	final OnlineSongListPage host;
	
    public OnlineListLoader(OnlineSongListPage view, String url)
    {
	   	super();
	   	this.host = view;
	    this.url = "";
	    this.url = url;
    }

	@Override
	public void run() {

        List<NameValuePair> headers = new ArrayList<NameValuePair>();
        headers.add(new BasicNameValuePair("sign", host.deviceId));

        LogUtil.debug("onlinelist", url);
        InputStream inputStream = DrawableLoader.openStream(host.isWapMode, url, headers);
        
        // If the stream fails to open, cachedSongs keeps its earlier value, and message 1 carries
        // that value.
        if (inputStream != null) {
            SongListParser t = new SongListParser();
            host.cachedSongs = t.parse(inputStream);
        }
        Message message = host.songHandler.obtainMessage(1, host.cachedSongs);
        host.songHandler.sendMessage(message);
	}

}

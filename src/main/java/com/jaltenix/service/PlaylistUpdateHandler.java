/*
 * Inserts each AudioEntry from the ArrayList in msg.obj into the playlist database, in list order.
 * msg.what is not checked, so every message must carry such a list.
 */
package com.jaltenix.service;

import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.entity.AudioEntry;

import java.util.ArrayList;
import java.util.Iterator;

final class PlaylistUpdateHandler extends Handler {
	final tyPlayerService service;

	PlaylistUpdateHandler(tyPlayerService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		ArrayList audioInfos=(ArrayList) msg.obj;
		for (Iterator ite = audioInfos.iterator(); ite.hasNext();)
		{
		    AudioEntry ai = (AudioEntry)ite.next();
			this.service.playlistDb.insertNews(ai);
		}
	}
}

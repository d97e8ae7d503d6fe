/*
 * A background thread that asks the server, through NetworkHelper.buildUrl, for the hot singers
 * and parses the reply with SongXmlParser. It sends one message to the handler only when at least
 * one singer comes back, and every failure is logged without sending anything.
 */
package com.jaltenix.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaltenix.player.entity.NewSongerEntity;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.SongXmlParser;

/**
 * Fetches the hot singers from the music server (/hotsonger.aspx, a &lt;data&gt; per singer) and
 * hands their names, joined with ",", to the handler as what 2, Bundle {"hotsonger"}.
 */
public final class HotSongerThread extends Thread {
	private final Context context;
	private final Handler handler;

	public HotSongerThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String url = NetworkHelper.buildUrl(context, "/hotsonger.aspx", "?sign=" + ErrorReportSender.getSign(context));
			InputStream in = DrawableLoader.openStream(false, url, null);
			// A non-200 reply or a connection failure gives a null stream, and the handler then
			// gets no message.
			if (in == null) {
				return;
			}
			ArrayList<NewSongerEntity> singers = new SongXmlParser().parseSingerList(in);
			if (singers == null || singers.isEmpty()) {
				return;
			}
			StringBuilder names = new StringBuilder();
			for (NewSongerEntity singer : singers) {
				// For example, singers A, B and C give "A,B,C", with no trailing comma.
				if (names.length() > 0) {
					names.append(",");
				}
				names.append(singer.getName());
			}
			Bundle bundle = new Bundle();
			bundle.putString("hotsonger", names.toString());
			// The Bundle travels as the message's obj, not through setData.
			handler.sendMessage(handler.obtainMessage(2, bundle));
		} catch (Exception e) {
			LogUtil.error("HotSongerThread", "hot singers: " + e);
		}
	}
}

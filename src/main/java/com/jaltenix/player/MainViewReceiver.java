package com.jaltenix.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltenix.util.LogUtil;

final class MainViewReceiver extends BroadcastReceiver {
	final MainView view;

	public void onReceive(Context context, Intent intent) {
		LogUtil.debug("Activity", "需要更新界面");
		// A finished lyric download closes the two "下载歌词中..." dialogs, gives the song the saved
		// lyric file ("lrcdata") and re-reads the play state, which reloads the lyrics.
		if ("com.jaltenix.player.TRACK_DOWNLOAD".equals(intent.getAction())) {
			try {
				MainView.playService.setLrcPath(intent.getStringExtra("lrcdata"));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			view.playerControlViewer.lyricDialogHandler.sendEmptyMessage(1);
			view.lyricViewer.dismissHandler.sendEmptyMessage(1);
			view.handler.sendEmptyMessage(6);
			return;
		}
		Bundle bundle = intent.getExtras();
		// A missing "Close" extra reads as 0, which takes the update path.
		int flag = bundle.getInt("Close");
		// Close=1 is handled even in the background. Other updates are skipped while the activity
		// is not in the foreground.
		if (flag == 1) {
			MainView.exitApp(view);
			return;
		} else {
			// 非前台,不更新界面
			if (view.activeInForeground == false) {
				LogUtil.debug("Activity", "不需要更新界面");
				return;
			} else {
				MainView.postServiceState(view, bundle);
				return;
			}
		}
	}

	MainViewReceiver(MainView view) {
		super();
		this.view = view;
	}
}

/*
 * Runs on the download service's handler and moves the queue forward from numbered messages.
 * Message 0 copies the current task's progress into a notification and posts updateTask again
 * after two seconds. Message 1 stores a finished file in the library, and message 2 drops a failed
 * task. Message 3 swaps a stopped thread for a fresh one that resumes from its position. Cases 0
 * to 3 look the task up through currentName, so it must name the active task when a message
 * arrives.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.util.DownloadThread;
import com.jaltenix.util.LogUtil;

final class DownloadHandler extends Handler {

	final IDownLoadService service;

	DownloadHandler(IDownLoadService ibusiness) {
		super();
		service = ibusiness;
	}

	@Override
	public final void handleMessage(Message message) {
		int i = message.what;
		// Only case 1 reads the bundle, and it needs the "name" and "path" entries.
		Bundle bundle = (Bundle) message.obj;
		switch (i) {
		case 0:
			DownloadThread downloadthread = (DownloadThread) service.downloadTasks
					.get(service.currentName);
			if (downloadthread != null) {
				service.currentPercent = downloadthread.getProgress();
				LogUtil.error("run",
						(new StringBuilder()).append("downloadHandler percent is ")
								.append(service.currentPercent).toString());
				service.showProgressNotification(service.currentPercent);
				// This reschedules the poll every 2000 ms until removeCallbacks in cases 1, 2 or 3
				// cancels it. If no thread is found for currentName, nothing is posted again and
				// the polling ends.
				postDelayed(service.updateTask, 2000L);
			}
			break;

		case 1:
			removeCallbacks(service.updateTask);
			service.currentPercent = 100;
			if ( service.notificationManager != null)
				service.notificationManager.cancel(0);
			String s = bundle.getString("name");
			// The name is split on underscores: "Title_Artist" gives the title "Title" and the
			// artist "Artist", and any further parts are ignored.
			String as[] = s.split("_");
			String s1 = bundle.getString("path");
			AudioInfo audioinfo = new AudioInfo();
			audioinfo.setData(s1);
			// the file's name: the library keeps display names unique, and the song's title may
			// already be there (the song played online)
			audioinfo.setDisplayName(s);
			audioinfo.setTitle(as[0]);
			audioinfo.setArtist(as[1]);
			audioinfo.setDuration(IDownLoadService.getDuration(bundle.getString("path")));
			service.libraryDb.insertAudioInfo(audioinfo, 4);
			service.libraryDb.insertAudioInfo(audioinfo, 2);
			Toast.makeText(
					service.getApplicationContext(),
					(new StringBuilder())
							.append("\u6b4c\u66f2\"")
							.append(audioinfo.getTitle())
							.append("\"\u5df2\u7ecf\u4e0b\u8f7d\u5b8c\u6bd5\uff0c\u8bf7\u5728\u672c\u5730\u6b4c\u66f2\u5e93\u8bd5\u542c")
							.toString(), Toast.LENGTH_SHORT).show();
			
			Intent intent = new Intent("action.download_complete");
			service.sendBroadcast(intent);
			service.removeDownload(service.currentName);
			// The next queued task starts only if names remain after the finished one is removed.
			if (service.pendingNames.size() > 0) {
				service.startDownload();
			}
			
			break;

		case 2:
			if ( service.notificationManager != null)
				service.notificationManager.cancel(0);
			removeCallbacks(service.updateTask);
			Toast.makeText(
					service.getApplicationContext(),
					"\u4e0b\u8f7d\u5f53\u524d\u6587\u4ef6\u51fa\u9519,\u8bf7\u91cd\u65b0\u4e0b\u8f7d\uff01",
					1).show();
			LogUtil.error("lyl", "error");
			// Failure handling follows the completion path but writes nothing to the library: the
			// current task is dropped and the next queued one is started.
			service.removeDownload(service.currentName);
			if(service.pendingNames.size() > 0){
				service.startDownload();
			}
			break;

		

		case 3:
			removeCallbacks(service.updateTask);
			if ( service.notificationManager != null)
				service.notificationManager.cancel(0);
			DownloadThread downloadthread1 = (DownloadThread) service.downloadTasks
					.get(service.currentName);
			// A Thread cannot be started twice, so the map needs a new object before
			// startDownload can start this task again.
			if (downloadthread1 != null){
				// replace the stopped thread with a fresh one that resumes from its position
				DownloadThread downloadthread2 = new DownloadThread(
						downloadthread1.getUrl(), service.currentName, service.handler,
						downloadthread1.getStartPos());
				service.downloadTasks.remove(service.currentName);
				service.downloadTasks.put(service.currentName, downloadthread2);
				// a resume asked for while it was stopping starts the fresh one at once
				if (downloadthread1.resumeAsked) {
					downloadthread2.start();
					service.sendBroadcast(new Intent("action.download_add").putExtra("runname", service.currentName));
				}
			}
			break;

		default:
			
			break;

		}
	}
}

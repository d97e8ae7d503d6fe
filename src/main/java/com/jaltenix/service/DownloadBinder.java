/*
 * Runs the download service's binder calls directly on the shared state of an IDownLoadService:
 * downloadTasks maps each name to its DownloadThread, pendingNames keeps the queued names in
 * order, and currentName marks the active task. addDownload registers a thread but starts the
 * queue only when the new name is the sole entry. Later entries are only queued and announced by
 * broadcast. startDownload and pauseDownload start or interrupt one named thread and broadcast
 * "action.download_add" or "action.download_stop" with a "runname" extra.
 */
package com.jaltenix.service;

import android.content.Intent;
import android.widget.Toast;

import com.jaltenix.util.DownloadThread;
import com.jaltenix.util.LogUtil;

import java.util.List;

final class DownloadBinder extends DownloadServiceStub {

	final IDownLoadService service;

	DownloadBinder(IDownLoadService ibusiness) {
		super();
		service = ibusiness;
	}

	@Override
	public final void clearDownloads() {
		// Clears both collections together. Threads already running are not interrupted, only
		// dropped from the map.
		service.downloadTasks.clear();
		service.pendingNames.clear();
	}

	@Override
	public final void removeDownload(String s) {
		service.removeDownload(s);
	}

	@Override
	public final void addDownload(String s, String s1, String s2, int i) {
		LogUtil.error("lyl", "dlservice add");
		LogUtil.error("lyl",
				"downloadArray size is " + service.pendingNames.size());
		// The thread gets the URL (s1), the name (s), the service handler and i, the slot
		// DownloadHandler fills with getStartPos() when it rebuilds a stopped task.
		DownloadThread downloadthread = new DownloadThread(s1, s,
				service.handler, i);
		// Adding a name that already exists replaces its thread in the map, but the name is still
		// appended to pendingNames again.
		service.downloadTasks.put(s, downloadthread);
		service.pendingNames.add(s);
		// Example: on an empty queue the first add makes the size 1 and startDownload runs. A
		// second add makes it 2 and only broadcasts the running name and shows a toast, so the new
		// task waits in the queue.
		if (service.pendingNames.size() == 1)
			service.startDownload();
		else if (service.pendingNames.size() > 1) {
			Intent intent = new Intent("action.download_add");
			intent.putExtra("runname", service.currentName);
			LogUtil.error("run", (new StringBuilder())
					.append("add==>currentAlive=").append(service.currentName)
					.toString());
			service.sendBroadcast(intent);
			Toast.makeText(
					service.getApplicationContext(),
					"\u5df2\u7ecf\u5165\u5f53\u524d\u4e0b\u8f7d\u961f\u5217",
					0).show();
		}
	}

	@Override
	public final int getDownloadPercent(String s) {
		// Also overwrites currentPercent with the progress of the queried task.
		service.currentPercent = ((DownloadThread) service.downloadTasks
				.get(s)).getProgress();
		return service.currentPercent;
	}

	@Override
	public final void startNextDownload() {
		service.startDownload();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final List getDownloadList() {
		// Returns the service's own list object. Over binder, the stub writes its contents into
		// the reply.
		return service.pendingNames;
	}

	@Override
	public final boolean isDownloading(String s) {
		// An unknown name gives false rather than a lookup failure.
		return service.downloadTasks.get(s) != null ? ((DownloadThread) service.downloadTasks
				.get(s)).isRunning() : false;
	}

	@Override
	public final String getCurrentDownload() {
		// Gives "" rather than null once currentName no longer has a thread in the map.
		if (service.downloadTasks.containsKey(service.currentName)) {
			return service.currentName;
		} else {
			return "";
		}
	}

	@Override
	public final void startDownload(String s) {
		DownloadThread downloadthread = (DownloadThread) service.downloadTasks
				.get(s);
		if (downloadthread != null) {
			LogUtil.error("run",
					(new StringBuilder()).append("Thread state = ")
							.append(downloadthread.getState()).toString());
			// A task that is already running is only logged; if it is paused but still waiting
			// on a stalled network, it resumes once it has stopped (DownloadHandler, message 3).
			// Otherwise it starts, becomes currentName, and its name is broadcast.
			if (downloadthread.isRunning()) {
				LogUtil.error("lyl", "downloadthread alreaydy started");
				downloadthread.resumeAsked = downloadthread.isInterrupted();
			} else {
				// A Thread can be started only once, so this relies on stopped tasks having been
				// replaced in the map with fresh, unstarted objects.
				downloadthread.start();
				service.currentName = s;
				Intent intent = new Intent("action.download_add");
				intent.putExtra("runname", service.currentName);
				service.sendBroadcast(intent);
			}
		}
	}

	@Override
	public final void pauseDownload(String track) {
		// The stop broadcast below goes out even for an unknown name or an already stopped thread,
		// always with an empty runname.
		if (service.downloadTasks.containsKey(track))
			if (((DownloadThread) service.downloadTasks.get(track)).isRunning()) {
				((DownloadThread) service.downloadTasks.get(track)).interrupt();
				LogUtil.debug("run", "stopDL invoked");
			} else {
				LogUtil.error("lyl", "thread already stopped");
			}
		Intent intent = new Intent("action.download_stop");
		intent.putExtra("runname", "");
		service.sendBroadcast(intent);
	}



}

/*
 * Producer-consumer pair. request() enqueues a keyword with its network type from any thread, and
 * run() drains the queue on its own thread, logging each keyword with the user agent and posting
 * the type as an empty message.
 */
package com.jaltenix.util;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * UpdateManager's background runner. It takes the keywords handed to it with the network type
 * and reports each one to UpdateMainHandler, whose what is the network type. It sends nothing
 * to any server itself: no address for these requests exists in the code.
 */
final class UpdateMainRun implements Runnable {
	final Context context;
	private String userAgent;
	/**
	 * Declared volatile so that a stop set from another thread is seen by the loop in run().
	 */
	private volatile boolean stopped = false;
	private final LinkedBlockingQueue<Object[]> requests = new LinkedBlockingQueue<Object[]>();
	private final Handler handler;

	UpdateMainRun(Context context) {
		this.context = context;
		this.handler = new UpdateMainHandler(this);
	}

	void setUserAgent(String u) {
		this.userAgent = u;
	}

	boolean isStopped() {
		return stopped;
	}

	void setStop(boolean stop) {
		this.stopped = stop;
		if (stop) {
			// The empty array wakes a run() blocked in take(), so the loop re-checks stopped and
			// exits.
			requests.offer(new Object[0]);
		}
	}

	void request(String keyword, int networkType) {
		requests.offer(new Object[] { keyword, Integer.valueOf(networkType) });
	}

	@Override
	public void run() {
		while (!stopped) {
			try {
				Object[] request = requests.take();
				// The wake-up marker carries no request and is skipped.
				if (request.length == 0) {
					continue;
				}
				LogUtil.debug("UpdateMainRun", "keyword " + request[0] + " (" + userAgent + ")");
				handler.sendEmptyMessage(((Integer) request[1]).intValue());
			} catch (InterruptedException e) {
				// An interrupt ends the runner at once, and any requests still queued are dropped.
				return;
			}
		}
	}
}

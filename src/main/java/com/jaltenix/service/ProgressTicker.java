/*
 * Each run sends the empty message 0 to the download handler, whose case 0 reads progress and
 * posts updateTask again.
 */
package com.jaltenix.service;

final class ProgressTicker implements Runnable {

	final IDownLoadService service;

	ProgressTicker(IDownLoadService ibusiness) {
		service = ibusiness;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(0);
	}
}

package com.jaltenix.player;

final class MainViewThread extends Thread {
	final MainView this$0;

	/**
	 * When started, runs MainView.registerUser on this thread. super.run() does nothing because no Runnable
	 * was given.
	 */
	public void run() {
		super.run();
		MainView.registerUser(this$0);
	}

	MainViewThread(MainView view) {
		super();
		this$0 = view;
	}
}

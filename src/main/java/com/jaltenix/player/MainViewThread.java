package com.jaltenix.player;

final class MainViewThread extends Thread {
	final MainView view;

	/**
	 * When started, runs MainView.registerUser on this thread. super.run() does nothing because no Runnable
	 * was given.
	 */
	public void run() {
		super.run();
		MainView.registerUser(view);
	}

	MainViewThread(MainView view) {
		super();
		this.view = view;
	}
}

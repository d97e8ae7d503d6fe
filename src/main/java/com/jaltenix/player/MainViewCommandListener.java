package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class MainViewCommandListener implements OnMenuOptionListener {
	final MainView view;

	/**
	 * Logs the command, then passes it unchanged to MainView.executeMenuCommand.
	 */
	@Override
	public void onOptionSelected(int command) {
		LogUtil.debug("run", "mainview command is---->" + command);
		MainView.executeMenuCommand(view, command);
	}

	MainViewCommandListener(MainView mainView) {
		super();
		view = mainView;
	}
}

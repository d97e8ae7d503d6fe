package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class MainViewCommandListener implements OnMenuOptionListener {
	final MainView this$0;

	/**
	 * Logs the command, then passes it unchanged to MainView.executeMenuCommand.
	 */
	@Override
	public void onOptionSelected(int command) {
		LogUtil.debug("run", "mainview command is---->" + command);
		MainView.executeMenuCommand(this$0, command);
	}

	MainViewCommandListener(MainView mainView) {
		super();
		this$0 = mainView;
	}
}

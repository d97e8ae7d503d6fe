package com.jaltenix.player;

/**
 * What every page (BasePanel) does: handleCommand receives a menu command (a MenuItem value), and
 * refresh reloads the page.
 */
public interface FileCutCallback {

    void handleCommand(int command);

    void refresh();
}

/*
 * Posted by PlayerLoadThread when preparing the MediaPlayer throws; on the handler's thread it
 * shows the read-error text with the caught IOException.
 */
package com.jaltenix.player;

import java.io.IOException;

final class IoErrorRunnable implements Runnable {

    IoErrorRunnable(PlayerLoadThread owner, IOException ex) {
        this.owner = owner;
        this.text = ex;
    }

    @Override
    public final void run() {
        owner.owner.showErrorDialog(owner.owner.getResources().getText(R.string.read_error), this.text);
    }

    final PlayerLoadThread owner;
    private final IOException text;
}

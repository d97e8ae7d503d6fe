package com.jaltenix.player;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

/**
 * Collects the ids of the selected songs and removes them from the panel's playlist, off the UI
 * thread.
 */
final class AddSelectedThread extends Thread {
    final AudioListPanel panel;

    AddSelectedThread(AudioListPanel audiolistpanel) {
        panel = audiolistpanel;
    }

    @Override
    public final void run() {
        ArrayList arraylist = new ArrayList();
        for (int j = 0; j < panel.audioInfos.size(); j++)
            if (((AudioInfo) panel.audioInfos.get(j)).getSelected())
                arraylist.add(Integer.valueOf(((AudioInfo) panel.audioInfos.get(j)).getId()));

        // Sends 2 after removing and 4 when nothing was selected; both dismiss the delete dialog.
        // allSelected is cleared only on the removal path.
        if (arraylist.size() > 0) {
            panel.libraryDao.removeAudiosFromPlaylist(arraylist, panel.playlistId);
            panel.operationHandler.sendEmptyMessage(2);
            panel.allSelected = false;
            return;
        } else {
            panel.operationHandler.sendEmptyMessage(4);
            return;
        }
    }
}

/*
 * Handles long presses on the panel's combined list. While the download group is expanded, a press
 * on a download row pauses and removes that download, then refreshes the panel. For a song row, it
 * builds a four-item action menu and stores the dialog on the panel as confirmDialog so the item
 * handler can dismiss it. A playlistId of 0 never gets the menu.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.DownloadInfo;
import com.jaltenix.util.LogUtil;

final class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AudioListPanel outer;

    PlaylistItemLongClickListener(AudioListPanel panel) {
        outer = panel;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        LogUtil.error("lzq", "longclick listener position is " + position + "   and id is " + id);
        if (outer.groupExpanded) {
            LogUtil.error("lyl", "downloading longclick");
            // Row 0 sits above the downloads, so rows 1 through expandedOffset map to
            // downloadInfos index position minus 1. For example, row 3 picks the third download.
            if (position >= 1 && position <= outer.expandedOffset) {
                String url = ((DownloadInfo) outer.downloadInfos.get(position - 1)).getName();
                Toast.makeText(outer.context,
                               new StringBuilder(String.valueOf(((DownloadInfo) outer.downloadInfos.get(position - 1)).getTitle()))
                                   .append(outer.context.getString(R.string.downloading_delete)).toString(), Toast.LENGTH_LONG).show();
                try {
                    // The name serves as the key for both calls, and the download is paused before
                    // it is removed.
                    MainView.getDownloadService().pauseDownload(url);
                    MainView.getDownloadService().removeDownload(url);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                outer.refresh();
            }
        }
        // The download branch does not return, so its row also goes through the checks below.
        if (outer.playlistId == 0) {
            return true;
        }
        // visibleCount counts the two group rows and, while they are shown, the download rows.
        // Example: visibleCount 5 (three downloads shown), row 7 gives pos 2, the third song; a
        // negative pos is a row above the songs.
        final int pos = position - outer.visibleCount;
        LogUtil.error("lzq", "longclick listener pos is " + pos);
        if (pos >= 0) {
            // The item order must match the cases of ItemMenuClickListener: 0 add, 1 play, 2 info,
            // 3 delete.
            String[] item = new String[]{
                    "   " + outer.context.getResources().getString(R.string.addto),
                    "   " + outer.context.getResources().getString(R.string.play),
                    "    " + outer.context.getResources().getString(R.string.musicinfo),
                    "    删除歌曲"
            };
            outer.confirmDialog = new AlertDialog.Builder(outer.context).setTitle(new StringBuilder(String.valueOf(outer.context.getResources().getString(R.string.currentsongaction))).append(((AudioInfo) outer.audioInfos.get(pos)).getTitle()).toString()).setItems(item, new ItemMenuClickListener(this, pos)).create();
            outer.confirmDialog.show();
            return true;
        }
        // Reached only when no menu is shown; false leaves the long press unconsumed.
        return false;
    }
}

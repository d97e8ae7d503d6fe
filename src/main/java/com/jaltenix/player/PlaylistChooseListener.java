/*
 * Add-selected button in edit mode. It returns silently when there are no songs or no playlists.
 * It builds a single-choice dialog that pre-selects the last chosen playlist, and shows it only
 * when a song is selected. Otherwise a toast asks the user to select songs first.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PlaylistChooseListener implements android.view.View.OnClickListener {
    final AudioListPanel panel;

    PlaylistChooseListener(AudioListPanel audiolistpanel) {
        panel = audiolistpanel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.audioInfos.size() == 0 || panel.playlists.size() == 0) {
            return;
        }
        AlertDialog alertdialog;
        android.content.DialogInterface.OnClickListener onclicklistener = new PlaylistChoiceListener2(this);
        alertdialog = (new android.app.AlertDialog.Builder(panel.context)).setTitle(panel.context.getResources().getString(R.string.pleaseselectplaylist)).setSingleChoiceItems(panel.playlistAdapter, panel.selectedPlaylistPos, onclicklistener).setPositiveButton(R.string.ok, new PlaylistConfirmListener2(this)).setNegativeButton(R.string.cancle, null).create();
        if (panel.hasSelectedSongs()) {
            alertdialog.show();
        } else {
            Toast.makeText(panel.context, panel.context.getResources().getString(R.string.addsongforselect), Toast.LENGTH_SHORT).show();
        }
    }
}

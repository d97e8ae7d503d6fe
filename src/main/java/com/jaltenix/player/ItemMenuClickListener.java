/*
 * Handles the four-entry action menu shown by a long press on a song: entry 0 adds to a playlist,
 * 1 plays, 2 shows song details and 3 deletes. Each entry first dismisses the menu dialog stored
 * on the panel, then acts directly or opens a follow-up dialog. Follow-up dialogs get listeners
 * that keep this object, so they can reach the panel through outer.outer. The position is already
 * the song index in audioInfos, shifted past the rows above the songs.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.jaltenix.player.entity.AudioInfo;

final class ItemMenuClickListener implements DialogInterface.OnClickListener {
    final PlaylistItemLongClickListener outer;
    private final int position;

    ItemMenuClickListener(PlaylistItemLongClickListener listener, int i) {
        outer = listener;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                outer.outer.confirmDialog.dismiss();
                // With no playlists, the user is offered the chance to create one through
                // RefreshDialogListener, and nothing is added.
                if (outer.outer.playlists.size() == 0) {
                    new AlertDialog.Builder(outer.outer.context).setTitle(outer.outer.context.getResources().getString(R.string.isaddoneplaylist)).setMessage(outer.outer.context.getResources().getString(R.string.msg)).setPositiveButton(outer.outer.context.getResources().getString(R.string.ok), new RefreshDialogListener(this)).setNegativeButton(outer.outer.context.getResources().getString(R.string.cancle), null).show();
                    return;
                }
                // The chooser opens preselected at selectedPlaylistPos. Choices update that
                // position, and AddToPlaylistClickListener reads it when OK is pressed.
                new AlertDialog.Builder(outer.outer.context).setTitle(outer.outer.context.getResources().getString(R.string.pleaseselectplaylist)).setSingleChoiceItems(outer.outer.playlistAdapter, outer.outer.selectedPlaylistPos, new PlaylistChoiceListener3(this)).setPositiveButton(R.string.ok, new AddToPlaylistClickListener(this, position)).setNegativeButton(R.string.cancle, null).create().show();
                return;
            case 1:
                outer.outer.confirmDialog.dismiss();
                try {
                    AudioListPanel.playAudio(outer.outer, position);
                    return;
                } catch (RemoteException e) {
                    // A failed call to the play service is only logged.
                    e.printStackTrace();
                    return;
                }
            case 2:
                outer.outer.confirmDialog.dismiss();
                new AlertDialog.Builder(outer.outer.context).setTitle(new StringBuilder(String.valueOf(((AudioInfo) outer.outer.audioInfos.get(position)).getAlbum())).toString()).setMessage(new StringBuilder("歌曲名:").append(((AudioInfo) outer.outer.audioInfos.get(position)).getTitle()).append("\n\n歌      手:").append(((AudioInfo) outer.outer.audioInfos.get(position)).getArtist()).append("\n\nURL信息：").append(((AudioInfo) outer.outer.audioInfos.get(position)).getData()).toString()).setPositiveButton(R.string.ok, null).create().show();
                return;
            case 3:
                outer.outer.confirmDialog.dismiss();
                View v = LayoutInflater.from(outer.outer.context).inflate(R.layout.dialog_delete, null);
                // The checkbox is handed over unread, so DeleteConfirmListener2 sees its state
                // when OK is pressed.
                CheckBox physicalDeleteCheckBox = (CheckBox) v.findViewById(R.id.checkbox_isphyDele);
                new AlertDialog.Builder(outer.outer.context).setTitle(outer.outer.context.getResources().getString(R.string.delmusic)).setView(v).setPositiveButton(outer.outer.context.getResources().getString(R.string.ok), new DeleteConfirmListener2(this, physicalDeleteCheckBox, position)).setNegativeButton(outer.outer.context.getResources().getString(R.string.cancle), null).show();
                return;
            default:
                return;
        }
    }
}

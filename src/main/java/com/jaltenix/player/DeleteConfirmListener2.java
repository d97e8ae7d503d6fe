/*
 * Carries out a confirmed song deletion. It optionally removes the audio file from storage,
 * notifies through sendAudioAction and removes the entry via deleteAudio. It then reloads the list
 * and shows a success toast.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

import java.io.File;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final ItemMenuClickListener outer;
    private final CheckBox physicalDeleteCheckBox;
    private final int position;

    DeleteConfirmListener2(ItemMenuClickListener listener, CheckBox checkBox, int i) {
        outer = listener;
        physicalDeleteCheckBox = checkBox;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The checkbox is read now, at confirm time, so its state is whatever the user left in the
        // dialog.
        if (physicalDeleteCheckBox.isChecked()) {
            new File(((AudioInfo) outer.outer.outer.audioInfos.get(position)).getData()).delete();
            // Set before deleteAudio runs, so it is already in place for that call. The result of
            // File.delete is not checked, so the flag is set even if the file stays.
            outer.outer.outer.deleteFromLibrary = true;
        }
        try {
            AudioListPanel.sendAudioAction(outer.outer.outer, (AudioInfo) outer.outer.outer.audioInfos.get(position));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        AudioListPanel.deleteAudio(outer.outer.outer, position, outer.outer.outer.playlistId);

        // Reloaded only after sendAudioAction and deleteAudio have both read the entry at
        // position.
        outer.outer.outer.loadAudioInfos();
        Toast.makeText(outer.outer.outer.context,
                outer.outer.outer.context.getResources().getString(R.string.delsongsuccess), Toast.LENGTH_SHORT).show();
    }
}

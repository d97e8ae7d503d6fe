/*
 * Carries out a delete confirmed from a song's action menu. It may remove the file, then sends the
 * song through sendAudioAction, deletes its entry for the current playlistId, reloads the list and
 * shows a success toast.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

import java.io.File;

final class DeleteAudioConfirmListener implements DialogInterface.OnClickListener {
	
	final AudioActionDialogListener parent;
	private final CheckBox deleteCheckBox;
	private final int index;

	DeleteAudioConfirmListener(AudioActionDialogListener audioActionDialogListener,CheckBox isphyDel,int index) {
		this.parent = audioActionDialogListener;
		this.deleteCheckBox = isphyDel;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only a checked box removes the file itself. The boolean result of File.delete is not
		// read, so the steps below run either way.
		if (deleteCheckBox.isChecked()) {
			new File(((AudioInfo) parent.parent.fragment.audioList
					.get(index)).getData()).delete();
		}
		try {
			AudioInfo info = (AudioInfo) parent.parent.fragment.audioList
					.get(index);
			// The song is read before deleteAudio runs, while index still points at it.
			parent.parent.fragment.sendAudioAction(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		parent.parent.fragment.deleteAudio(
				index, parent.parent.fragment.playlistId);
		parent.parent.fragment.refreshAudioList();
		Toast.makeText(
				parent.parent.fragment.context,
				parent.parent.fragment.context.getResources().getString(
						R.string.delsongsuccess), Toast.LENGTH_SHORT)
				.show();
		
	}
}

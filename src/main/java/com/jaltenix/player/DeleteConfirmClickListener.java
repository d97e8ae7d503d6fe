/*
 * Confirms a song delete from the long-press menu. It removes the file from storage if the box is
 * ticked, removes the entry through deleteAudio, tells the play service, refreshes the list and
 * shows a success toast.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.CheckBox;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

import java.io.File;

final class DeleteConfirmClickListener implements
		DialogInterface.OnClickListener {
	final MusicItemActionClickListener parent;
	private final CheckBox checkBox;
	private final int position;

	DeleteConfirmClickListener(MusicItemActionClickListener parent,
			CheckBox checkBox, int position) {
		this.parent = parent;
		this.checkBox = checkBox;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The box is read when OK is tapped. The path is taken from the list entry before
		// deleteAudio runs. A failed File.delete is not reported, and the entry is still removed.
		if (checkBox.isChecked()) {
			// 删除物理数据
			File file = new File(
					((AudioInfo) parent.parent.fragment.audioList.get(position)).getData());
			file.delete();
		}
		parent.parent.fragment.deleteAudio(position,
				parent.parent.fragment.playlistId);
		try {
			AudioInfo audioInfo = (AudioInfo) parent.parent.fragment.audioList.get(position);
			parent.parent.fragment.sendAudioAction(audioInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		parent.parent.fragment.refreshAudioList();
		Toast.makeText(
				parent.parent.fragment.context,
				parent.parent.fragment.context.getResources().getString(
						R.string.delsongsuccess), Toast.LENGTH_SHORT).show();
	}
}

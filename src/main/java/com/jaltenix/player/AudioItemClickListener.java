/*
 * Handles taps on the song list of an AudioListPage. A song row opens an action menu that is
 * stored in fragment.menuDialog and served by AudioActionDialogListener. The row at position 0
 * instead stops playback and sends the page's whole list to the play service to play it. Both
 * paths read audioList, playlistId, cateType and cateId from the shared page.
 */
package com.jaltenix.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;

import java.util.ArrayList;

final class AudioItemClickListener implements AdapterView.OnItemClickListener {

	final AudioListPage fragment;

	AudioItemClickListener(AudioListPage f) {
		this.fragment = f;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// List rows are offset by one from audioList: row 0 gives -1 and row 1 gives index 0.
		int viewType = position - 1;
		if (viewType >= 0) {
			String[] menuItems = new String[] { "   "
					+ fragment.context.getResources().getString(R.string.addto),
					"   "
							+ fragment.context.getResources().getString(R.string.play),
					"    "
							+ fragment.context.getResources().getString(
									R.string.musicinfo), "    删除歌曲", };
			// menuDialog is kept on the page so that the chosen action can dismiss it.
			fragment.menuDialog = new AlertDialog.Builder(fragment.context)
					.setTitle(
							fragment.context.getResources().getString(
									R.string.currentsongaction)
									+ ((AudioInfo) fragment.audioList
											.get(viewType)).getTitle())
					.setItems(menuItems,
							new AudioActionDialogListener(this,position,viewType)).create();
			fragment.menuDialog.show();
		} else {
			try {
				if (MainView.getPlayService() != null) {
					MainView.getPlayService().stop();

					Intent it = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 302);
					int cateid, playlistid;
					// This is the same source choice as the menu's play action: category 1 with
					// playlistId, or else cateType and cateId.
					if (fragment.playlistId != 0) {
						cateid = 1;
						playlistid = fragment.playlistId;
						bundle.putInt("cateid", cateid);
						bundle.putInt("playlistid", playlistid);
						bundle.putInt("actionid", 11);

					} else {
						cateid = fragment.cateType;
						playlistid = fragment.cateId;
						bundle.putInt("cateid", cateid);
						bundle.putInt("playlistid", playlistid);
						bundle.putInt("actionid", 11);
					}

					ArrayList list = (ArrayList) fragment.audioList.clone();
					bundle.putParcelableArrayList("audios", list);
					it.putExtras(bundle);
					MainView.getPlayService().editAudioList(it);

					MainView.getPlayService().setCurrentAudioIndex(viewType);
					MainView.getPlayService().setCurrentCateType(fragment.cateTitle);

					// When the list has songs, play mode 4 is set and the whole list is started.
					// An empty list only shows a toast, whose text depends on whether type starts
					// with the online prefix.
					if (viewType == -1) {
						if (list != null && list.size() > 0) {
							MainView.getPlayService().setPlayMode(4);
							MainView.getPlayService().playList(cateid,
									playlistid);
						} else {

							if (fragment.type.startsWith("在线")) {
								Toast.makeText(
										fragment.context,
										"当前播放列表为空，请到“在线音乐”中选择歌曲播放！",
										Toast.LENGTH_LONG).show();
							} else {

								Toast.makeText(
										fragment.context,
										"当前播放列表为空，请通过菜单中的“扫描歌曲”进行添加！",
										Toast.LENGTH_LONG).show();
							}
						}
					}

					// This is sent whether or not playback started, as long as the service was
					// bound.
					fragment.callbackHandler.sendEmptyMessage(6);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}

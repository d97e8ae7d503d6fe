/*
 * On a tap on a song in group 1, replaces the play service's list with a copy of the panel's songs
 * and starts the tapped one. The intent carries the songs, the panel's playlistId and fixed type,
 * cateid and actionid values. The index and category are then set, playback starts, and message 6
 * goes to the parent handler.
 */
package com.jaltenix.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

final class PlaylistChildClickListener implements ExpandableListView.OnChildClickListener {
    final AudioListPanel outer;

    PlaylistChildClickListener(AudioListPanel panel) {
        outer = panel;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // Taps in other groups, or with no play service, do nothing.
            if (groupPosition == 1 && MainView.getPlayService() != null) {
                MainView.getPlayService().stop();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 302);
                bundle.putInt("cateid", 1);
                bundle.putInt("playlistid", outer.playlistId);
                bundle.putInt("actionid", 11);
                bundle.putParcelableArrayList("audios", (ArrayList) outer.audioInfos.clone());
                intent.putExtras(bundle);
                MainView.getPlayService().editAudioList(intent);

                // Set after editAudioList, so childPosition indexes the list just handed over.
                MainView.getPlayService().setCurrentAudioIndex(childPosition);
                MainView.getPlayService().setCurrentCateType(outer.title2);

                AudioListPanel.playAudio(outer, childPosition);
                outer.parentHandler.sendEmptyMessage(6);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}

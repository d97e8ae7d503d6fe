/*
 * Backs the playlist chooser with one radio row per playlist in the panel's playlists list. The
 * checked row is whatever selectedPlaylistPos holds. Tapping a row or its radio button stores that
 * position and redraws the list, so only that row shows checked.
 */
package com.jaltenix.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltenix.player.entity.AudioPlayLists;

final class PlaylistAdapter2 extends BaseAdapter {
    private Context context;
    final AudioListPanel outer;
    LayoutInflater inflater;

    public PlaylistAdapter2(AudioListPanel panel, Context context) {
        outer = panel;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the chooser shows no rows.
        return outer.playlists == null ? 0 : outer.playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the playlist object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.playlistitem, null);
        }
        RadioButton checkView = (RadioButton) convertView.findViewById(R.id.playlistradio);
        // Listeners are set on every bind, not only on inflation, because a recycled row may now
        // stand for another position.
        convertView.setOnClickListener(new PlaylistRowClickListener(this, position));
        ((TextView) convertView.findViewById(R.id.playlistname)).setText(((AudioPlayLists) outer.playlists.get(position)).getName());
        checkView.setOnClickListener(new PlaylistRadioClickListener2(this, checkView, position));
        if (position == outer.selectedPlaylistPos) {
            checkView.setChecked(true);
        } else {
            checkView.setChecked(false);
        }
        return convertView;
    }
}

/*
 * Supplies rows for the playlist chooser dialogs from host.playlists. It reads and writes the
 * host's selectedPlaylistPos through per-row listeners that are rebuilt on every getView call.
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

/**
 * Rows for the playlist chooser, one radio per playlist. Only the row at `selectedPlaylistPos` is
 * checked.
 */
final class PlaylistAdapter4
    extends BaseAdapter
{

    private Context context;
    LayoutInflater inflater;
    final OnlineSongListPage host;
    
    public PlaylistAdapter4(OnlineSongListPage onlinlListPage, Context context)
    {
        super();
        host = onlinlListPage;

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        // A null playlists gives an empty chooser instead of a NullPointerException.
        return host.playlists != null ? host.playlists.size() : 0;
    }

    public Object getItem(int i)
    {
        // Items are just their own positions; row data comes straight from host.playlists.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        if(view1 == null)
            view1 = inflater.inflate(R.layout.playlistitem, null);
        RadioButton radiobutton = (RadioButton)view1.findViewById(R.id.playlistradio);
        // New listeners are attached on each bind, so a recycled view never keeps the previous
        // row's position.
        PlaylistRowClickListener2 onclicklistener = new PlaylistRowClickListener2(this, i);
        view1.setOnClickListener(onclicklistener);
        ((TextView)view1.findViewById(R.id.playlistname)).setText(((AudioPlayLists)host.playlists.get(i)).getName());
        PlaylistRadioClickListener4 radioclicklistener = new PlaylistRadioClickListener4(this, radiobutton, i);
        radiobutton.setOnClickListener(radioclicklistener);
        // Both states are set explicitly because a recycled row may still be checked from an
        // earlier position.
        if(i == host.selectedPlaylistPos)
            radiobutton.setChecked(true);
        else
            radiobutton.setChecked(false);
        return view1;
    }

}

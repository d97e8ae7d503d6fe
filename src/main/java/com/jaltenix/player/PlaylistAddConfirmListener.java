/*
 * Handles the OK button of the playlist chooser: it takes the song at the chosen row and either
 * adds it to the selected playlist or opens the new-playlist dialog when the placeholder entry is
 * chosen.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.jaltenix.player.entity.AudioInfo;
import com.jaltenix.player.entity.AudioPlayLists;
import com.jaltenix.util.LogUtil;

final class PlaylistAddConfirmListener implements DialogInterface.OnClickListener
{
	final SongMenuClickListener parent;
	private final int position;

    PlaylistAddConfirmListener(final SongMenuClickListener parent,final int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
    	
    	int  index = this.position;
    	AudioInfo audioinfo = (AudioInfo)this.parent.parent.owner.audioList.get(index);
        LogUtil.debug("run"," playlistId is ---->" + this.parent.parent.owner.playlistId);
        // The id is taken from the row at selectedPlaylistIndex; the placeholder at index 0 yields
        // 0 and a stored playlist yields a positive id.
        this.parent.parent.owner.playlistId = ((AudioPlayLists)this.parent.parent.owner.playlists.get(this.parent.parent.owner.selectedPlaylistIndex)).getId();
        if (this.parent.parent.owner.playlistId > 0)
        {
        	if(OnlineSearchView.addToPlaylist(this.parent.parent.owner, audioinfo, this.parent.parent.owner.playlistId).getId() > 0)
            {
            	Toast.makeText(parent.parent.owner.context, (new StringBuilder(String.valueOf(audioinfo.getTitle()))).append("已添加到播放列表").toString(), Toast.LENGTH_SHORT).show();
            }else{
            	Toast.makeText(parent.parent.owner.context, "当前歌曲已经存在播放列表中",Toast.LENGTH_SHORT).show();
            }
            // The host gets message 6 whether the insert succeeded or the song was already
            // present.
            this.parent.parent.owner.parentHandler.sendEmptyMessage(6);
        }
        if (parent.parent.owner.playlistId == 0)
        {
        	 OnlineSearchView.showNewPlaylistDialog(this.parent.parent.owner);
      		 // Stored after the dialog opens; show() does not block, so the song is set before the
      		 // user can confirm.
      		 this.parent.parent.owner.pendingAudio = audioinfo;
        }
      }
  
}

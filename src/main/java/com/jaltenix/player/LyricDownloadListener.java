/*
 * Handles the confirm button of the lyric download dialog. It reads a song name and an artist from
 * two text fields and asks the play service to download lyrics when a network is available. If
 * there is no network, it shows a toast instead.
 */
package com.jaltenix.player;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltenix.util.NetworkChecker;

final class LyricDownloadListener implements DialogInterface.OnClickListener
{

	LyricDownloadListener(PlayerView playerView, EditText s0, EditText s1)
	{
		this.playerView=playerView;
		edit0=s0;
		edit1=s1;
	}
	
	final PlayerView playerView;
	private final EditText edit0;
	private final EditText edit1;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String song = edit0.getText().toString();
		String artist = edit1.getText().toString();
		// With no service bound, the click does nothing.
		if (playerView.playService != null)
		{
			try
			{
				if(NetworkChecker.isNetworkAvailable(playerView.context))
				{
					playerView.playService.downloadLyric(song, artist);
					// The progress dialog opens after the request is made. DismissHandler closes
					// it on message 1.
					playerView.lyricDownloadDialog.show();
				}
				else {
					Toast.makeText(playerView.context,
							"未找到网络，下载歌词失败！"
							,Toast.LENGTH_SHORT).show();
				}	
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}

	}

}

/*
 * Reacts to player state codes in msg.what. It reloads lyrics, resets the progress views and
 * chooses which PlayerView runnables run on uiHandler. Code 100 runs progressUpdateTask and code
 * 101 runs secondaryProgressTask. Code 104 runs bufferingTask and secondaryProgressTask. Codes 102
 * and 107 stop the runnables and reset the views. Codes 103 and 105 only log, and any other code
 * does nothing here.
 */
package com.jaltenix.player;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.jaltenix.lyric.LrcFileLoader;
import com.jaltenix.player.entity.Sentence;
import com.jaltenix.util.LogUtil;

import java.util.ArrayList;

final class PlayerStateHandler extends Handler
{

	PlayerStateHandler(PlayerView playerView2)
	{
		this.playerView = playerView2;
	}

	final PlayerView playerView;

	@Override
	public final void handleMessage(Message msg)
	{
		// A RemoteException ends the current case at the failing call. In case 100, that also
		// skips the task swap after the lyric load.
		try
		{
			switch (msg.what)
			{
				case 100: // 歌曲的播放状态 正在播放
				{
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|播放");

					PlayerView.loadAlbumPicture(playerView);
					if (playerView.playService.getLyricPath() == null || (playerView.playService.getLyricPath().equals("data") || playerView.playService.getLyricPath().startsWith("http://")))
					{
						// 查找无果，显示未找到歌词
						Sentence sentence = new Sentence("未找到歌词", 0, 0);
						// An existing list is cleared and reused rather than replaced.
						if (playerView.lyricLines != null)
						{
							playerView.lyricLines.clear();
						} else
						{
							playerView.lyricLines = new ArrayList<Sentence>();
						}
						playerView.lyricLines.add(sentence);

					} else
					{
						LrcFileLoader lyricHelper = new LrcFileLoader();
						// Otherwise the list is replaced with the lines LrcFileLoader reads from
						// the path.
						playerView.lyricLines = lyricHelper.loadLyrics(playerView.playService.getLyricPath());
					}

					// Playing swaps secondaryProgressTask for progressUpdateTask. Pause below does the
					// reverse.
					playerView.uiHandler.removeCallbacks(playerView.secondaryProgressTask);
					playerView.uiHandler.post(playerView.progressUpdateTask);
					break;
				}
				case 101: // 歌曲的播放状态 正在暂停
				{
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|暂停");

					playerView.uiHandler.removeCallbacks(playerView.progressUpdateTask);
					playerView.uiHandler.post(playerView.secondaryProgressTask);
					break;
				}
				case 102: // 歌曲的播放状态 正在停止
				{
					// Clearing tipsFilled lets ProgressUpdateTask refill the tip flipper once data
					// arrives again.
					playerView.tipsFilled = false;
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|停止");
					playerView.progressBar.setProgress(0);
					playerView.progressBar.setSecondaryProgress(0);
					// These are fixed placeholder times, not taken from any track.
					playerView.startTimeText.setText("00:00");
					playerView.endTimeText.setText("05:00");
					playerView.albumImage.setImageResource(R.drawable.play_music_icon);
					// Both progress runnables are removed so neither reposts itself after the
					// stop.
					playerView.uiHandler.removeCallbacks(playerView.secondaryProgressTask);
					playerView.uiHandler.removeCallbacks(playerView.progressUpdateTask);
					// The lyric list may still be null if no song has played yet; a null list is
					// left as is.
					if (playerView.lyricLines != null)
						playerView.lyricLines.clear();
					break;
				}
				case 103:

					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|显示歌词图片状态 本地网络的分支");

					break;
				// Same as 102, but it also hides the notice text and stops
				// bufferingTask.
				case 107: // 歌曲的播放状态 正在停止
				{
					playerView.tipsFilled = false;
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|停止");
					playerView.progressBar.setProgress(0);
					playerView.progressBar.setSecondaryProgress(0);
					playerView.startTimeText.setText("00:00");
					playerView.endTimeText.setText("05:00");
					playerView.notiText.setVisibility(View.INVISIBLE);
					playerView.albumImage.setImageResource(R.drawable.play_music_icon);

					playerView.uiHandler.removeCallbacks(playerView.bufferingTask);
					playerView.uiHandler.removeCallbacks(playerView.secondaryProgressTask);
					playerView.uiHandler.removeCallbacks(playerView.progressUpdateTask);
					if (playerView.lyricLines != null)
						playerView.lyricLines.clear();
					break;
				}
				case 104: // 歌曲的播放状态 正在预备
				{
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|预读状态开始");
					// Clearing tipsFilled makes ProgressUpdateTask rebuild the playing views
					// once the loaded size is above 0.
					playerView.tipsFilled = false;
					playerView.notiText.setVisibility(View.VISIBLE);
					playerView.notiText.setText("");
					// In this handler, only code 107 removes bufferingTask. Codes 100 and 102
					// remove secondaryProgressTask.
					playerView.uiHandler.post(playerView.bufferingTask);
					playerView.uiHandler.post(playerView.secondaryProgressTask);
					break;
				}
				case 105: // 歌曲的播放状态 读取歌词图片
				{
					LogUtil.debug("PlayerView", "updateHandler,handleMessage=>播放状态|读取歌词与图片信息");
					break;
				}
			}
		} catch (RemoteException e)
		{
			e.printStackTrace();
		}
		// The base handler gets every message, after the state handling.
		super.handleMessage(msg);
	}
}

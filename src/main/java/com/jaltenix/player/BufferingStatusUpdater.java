/*
 * Polls the play service while a track buffers, showing a percentage notice and skipping to the
 * next track when a read stalls too long. It runs on the panel's uiHandler and reposts
 * bufferingTask, which is the panel's own instance of this class.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.View;

import com.jaltenix.util.LogUtil;

/**
 * Reposts itself every second while isBufferPending() holds. It hides the notice and stops once that
 * ends.
 */
final class BufferingStatusUpdater
  implements Runnable
{
  final PlayerView playerView;
  
  BufferingStatusUpdater(PlayerView playerView)
  {
    this.playerView = playerView;
  }
  
  public final void run()
  {
    try
    {
      long readStart = this.playerView.playService.getBufferingStartTime();
      if (this.playerView.playService.isBufferPending())
      {
        int percent = this.playerView.playService.getBufferPercent();
        // Time is counted from getBufferingStartTime(). For example, 50 s at 8% skips the track,
        // while 50 s at 30% keeps waiting until 60 s.
        if (((System.currentTimeMillis() - readStart > 45000L) && (percent < 10)) || (System.currentTimeMillis() - readStart > 60000L))
        {
          this.playerView.notiText.setText("当前歌曲读取时间过长，可能是网络阻塞，可以尝试播放下一首歌曲.");
          // Nothing is reposted on this path, so polling stops after the skip.
          this.playerView.playService.next();
        }
        else
        {
          // 8 and 0 are View.GONE and View.VISIBLE.
          if (this.playerView.notiText.getVisibility() == 8) {
            this.playerView.notiText.setVisibility(View.VISIBLE);
          }
          LogUtil.debug("PlayerView", "notiPerUpdate=>还在预读状态percent=" + percent);
          this.playerView.notiText.setText("缓冲中..." + percent + " %");
          this.playerView.uiHandler.postDelayed(this.playerView.bufferingTask, 1000L);
        }
      }
      else
      {
        if (this.playerView.notiText.getVisibility() == 0) {
          this.playerView.notiText.setVisibility(View.GONE);
        }
        LogUtil.debug("PlayerView", "notiPerUpdate=>离开预读状态");
      }
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }
}

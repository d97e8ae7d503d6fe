/*
 * Redraws the download level on the seek bar every half second while getAudioState() returns 101.
 * It stops once the level reaches 100 or an exception occurs.
 */
package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class SecondaryProgressUpdater
  implements Runnable
{
  final PlayerView playerView;
  
  SecondaryProgressUpdater(PlayerView playerView)
  {
    this.playerView = playerView;
  }
  
  public final void run()
  {
    try
    {
      if (this.playerView.playService.getAudioState() == 101)
      {
        this.playerView.playService.getBytesDownloaded();
        this.playerView.playService.getStreamLength();
        int length = this.playerView.playService.getDuration();
        long total = length * this.playerView.playService.getStreamLength();
        this.playerView.progressBar.setProgress(this.playerView.progress);
        // Reduces to downloaded bytes over stream length as a percent; for example, 3 of 4 MB
        // gives 75. A zero total throws, and the empty catch ends the loop.
        int secondary = (int)(100L * this.playerView.playService.getBytesDownloaded() * length / total);
        this.playerView.progressBar.setSecondaryProgress(secondary);
        if (secondary < 100)
        {
          LogUtil.debug("PlayerView", "secpbUpdate=>还要继续下载，所以继续刷新");
          this.playerView.uiHandler.postDelayed(this.playerView.secondaryProgressTask, 500L);
        }
        else
        {
          LogUtil.debug("PlayerView", "secpbUpdate=>已经下载完了不需要继续刷新了");
        }
      }
    }
    catch (Exception e) {}
  }
}

/*
 * Runs on its own thread, waits one second, then uses a non-daemon Timer to start the panel's
 * guide animation 100 ms later.
 */
package com.jaltenix.player;

import java.util.Timer;

final class GuideAnimationStarter
  implements Runnable
{
  final PlayerView playerView;
  
  GuideAnimationStarter(PlayerView playerView)
  {
    this.playerView = playerView;
  }
  
  public final void run()
  {
    try
    {
      Thread.sleep(1000L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    new Timer(false).schedule(new AnimationStartTask(this.playerView.guideAnimation), 100L);
  }
}

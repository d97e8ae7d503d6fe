/*
 * Keeps MainView.hasLyric in step with the service's lyric path as the sliding viewer moves.
 */
package com.jaltenix.player;

import android.os.RemoteException;

import com.jaltenix.util.LogUtil;

/**
 * Position callback for the sliding viewer. It refreshes hasLyric on every call, and at
 * position 2 it calls MainView.showAttentionHintFor with 3.
 */
final class SlidingPositionListener implements com.jaltenix.util.OnCurrentPositionListener {
  final com.jaltenix.player.MainView view;

  SlidingPositionListener(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onPositionChanged(int paramInt) {
    LogUtil.debug("tag", "slidingflingScrollViewer.setOnCurrentPositionListener-->" + paramInt);
    try {
      // hasLyric is true only for a non-null path other than the literal data, so null or data
      // give false. If the remote call fails, hasLyric keeps its previous value.
      if ((MainView.playService.getLyricPath() != null) && (!MainView.playService.getLyricPath().equals("data")))
        this.view.hasLyric = true;
      else
        this.view.hasLyric = false;
    } catch (RemoteException localRemoteException) {
      localRemoteException.printStackTrace();
    }
    // The hint call still runs after a remote failure, because the try block covers only the lyric
    // check.
    if (paramInt == 2)
      MainView.showAttentionHintFor(this.view, 3);
  }
}

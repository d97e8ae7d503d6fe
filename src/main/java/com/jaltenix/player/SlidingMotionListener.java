/*
 * Forwards a touch to the lyric viewer only when that viewer exists, the sliding viewer is at
 * position 2 with the drawer open, and the play service reports audio state 100 or 101. If the
 * remote call fails, the touch is dropped.
 */
package com.jaltenix.player;

import android.os.RemoteException;
import android.view.MotionEvent;

final class SlidingMotionListener implements com.jaltenix.util.TouchListener {
  final com.jaltenix.player.MainView view;

  SlidingMotionListener(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onTouch(MotionEvent paramMotionEvent) {
    if (this.view.lyricViewer != null) {
      try {
        if ((this.view.slidingViewer.getPosition() == 2) && (this.view.drawerOpen) && ((MainView.playService.getAudioState() == 100) || (MainView.playService.getAudioState() == 101)))
          this.view.lyricViewer.handleLyricTouch(paramMotionEvent);
      } catch (RemoteException localRemoteException) {
        localRemoteException.printStackTrace();
      }
    }
  }
}

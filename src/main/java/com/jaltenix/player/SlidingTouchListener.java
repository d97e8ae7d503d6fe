/*
 * Touch callback for the sliding viewer that only writes a debug log line and changes no state.
 */
package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class SlidingTouchListener implements com.jaltenix.util.Callback {
  final com.jaltenix.player.MainView view;

  SlidingTouchListener(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onDone() {
    LogUtil.debug("tag", "slidingflingScrollViewer.setOnTouchListener--->");
  }
}

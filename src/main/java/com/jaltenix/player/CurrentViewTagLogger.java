/*
 * Callback that only logs the fling viewer's current view tag when done; it changes no state.
 */
package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

final class CurrentViewTagLogger implements com.jaltenix.util.Callback {
  final com.jaltenix.player.MainView view;

  CurrentViewTagLogger(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onDone() {
    LogUtil.debug("tag", "current view tag 1111----" + this.view.flingViewer.getCurrentViewTag());
  }
}

package com.jaltenix.player;

import com.jaltenix.util.LogUtil;

/**
 * Position callback for the fling viewer: resets guidId to 0, then passes the new position to
 * MainView.showAttentionHintFor.
 */
final class ViewPositionListener implements com.jaltenix.util.OnCurrentPositionListener {
  final com.jaltenix.player.MainView view;

  ViewPositionListener(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onPositionChanged(int paramInt) {
    LogUtil.debug("tag", "current view tag----" + this.view.flingViewer.getCurrentViewTag());
    this.view.flingViewer.getCurrentViewTag().equals("com.jaltenix.player.AllPlaylistsView");
    this.view.guidId = 0;
    MainView.showAttentionHintFor(this.view, paramInt);
  }
}

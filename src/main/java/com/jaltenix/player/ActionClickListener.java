package com.jaltenix.player;

import android.view.View;

/**
 * Delegates the click to MainView.playPrevious, ignoring the clicked view.
 */
final class ActionClickListener implements View.OnClickListener {
  final com.jaltenix.player.MainView view;

  ActionClickListener(com.jaltenix.player.MainView paramMainView) {
    this.view = paramMainView;
  }

  @Override
  public final void onClick(View paramView) {
    MainView.playPrevious();
  }
}

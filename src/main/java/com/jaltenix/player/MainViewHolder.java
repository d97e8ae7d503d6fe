/*
 * Only holds a reference to a MainView and has no behavior of its own.
 */
package com.jaltenix.player;

final class MainViewHolder {
    final MainView view;

    MainViewHolder(MainView mainView) {
        this.view = mainView;
    }
}

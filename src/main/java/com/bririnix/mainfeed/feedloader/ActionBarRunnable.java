package com.bririnix.mainfeed.feedloader;

import com.dalnera.actionbar.ActionBarController;

final class ActionBarRunnable implements Runnable {
    final MainFeedFragment fragment;
    final ActionBarController actionBarController;

    ActionBarRunnable(MainFeedFragment mainFeedFragment, ActionBarController controller) {
        this.fragment = mainFeedFragment;
        this.actionBarController = controller;
    }

    @Override
    public final void run() {
        this.actionBarController.configure();
    }
}

/*
 * Wraps a refresh of the given ActionBarService in a Runnable, so the refresh can be queued and
 * run later rather than when the object is built.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.actionbar.ActionBarService;

final class ActionBarRunnable implements Runnable {
    final MainFeedFragment fragment;
    final ActionBarService actionBarController;

    ActionBarRunnable(MainFeedFragment mainFeedFragment, ActionBarService controller) {
        this.fragment = mainFeedFragment;
        this.actionBarController = controller;
    }

    @Override
    public final void run() {
        this.actionBarController.refresh();
    }
}
